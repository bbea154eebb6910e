/*
 * Holds the header, label, name input and update button of a simple dialog. They are bound by id
 * when the holder is built and exposed through getters, with no behaviour of their own.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.millitrack.earthinfotech.gpstracker.R;

public class DialogViewHolder {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.txtName)
    EditText txtName;

    public DialogViewHolder(View view) {
        // Every field is null until this bind returns.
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

    public EditText getTxtName() {
        return txtName;
    }
}
