/*
 * Holds a dialog's header, two labelled text inputs and an update button, all bound from a view by
 * ButterKnife. Each is exposed through a getter so the caller can set the labels and read the
 * entries.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.millitrack.earthinfotech.gpstracker.R;

public class DialogMultiTextViewHolder {

	@BindView(R.id.txtName) EditText txtName;
	@BindView(R.id.txtName1) EditText txtName1;
	@BindView(R.id.btnUpdate) Button btnUpdate;
	@BindView(R.id.txtHeader) TextView txtHeader;
	@BindView(R.id.txtHeader1) TextView txtHeader1;
	@BindView(R.id.dialogHeader) TextView dialogHeader;

	public DialogMultiTextViewHolder(View view) {
		ButterKnife.bind(this, view);
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	public TextView getTxtHeader() {
		return txtHeader;
	}

	public TextView getTxtHeader1() {
		return txtHeader1;
	}

	public EditText getTxtName() {
		return txtName;
	}

	public EditText getTxtName1() {
		return txtName1;
	}

	/** Label above the first input; same as getTxtHeader. */
	public TextView getFirstLabel() {
		return txtHeader;
	}

	/** Label above the second input; same as getTxtHeader1. */
	public TextView getSecondLabel() {
		return txtHeader1;
	}

	/** The first input; same as getTxtName. */
	public EditText getFirstInput() {
		return txtName;
	}

	/** The second input; same as getTxtName1. */
	public EditText getSecondInput() {
		return txtName1;
	}

	/** The header that names what the submit button does; same as getDialogHeader. */
	public TextView getSubmitText() {
		return dialogHeader;
	}

	/** The submit button; same as getBtnUpdate. */
	public Button getSubmitButton() {
		return btnUpdate;
	}
}
