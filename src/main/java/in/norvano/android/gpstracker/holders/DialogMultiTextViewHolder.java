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

public class DialogMultiTextViewHolder {

	@BindView EditText txtName, txtName1;
	@BindView Button btnUpdate;
	@BindView TextView txtHeader, txtHeader1, dialogHeader;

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
}
