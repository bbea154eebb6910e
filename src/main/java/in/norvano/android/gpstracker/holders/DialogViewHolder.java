package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Generic single-input dialog with a header, a field label, one name field and an update button;
 * callers fill and read these views.
 */
public class DialogViewHolder {
    @BindView
    Button btnUpdate;
    @BindView
    TextView dialogHeader;
    @BindView
    TextView txtHeader;
    @BindView
    EditText txtName;

    public DialogViewHolder(View view) {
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
