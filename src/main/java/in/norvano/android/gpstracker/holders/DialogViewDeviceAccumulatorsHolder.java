/*
 * Holds six views of a dialog: two editable inputs, two text views, a header and an update button.
 * It adds no listeners or formatting, and callers read and write the views through the getters.
 */
package in.norvano.android.gpstracker.holders;

import com.millitrack.earthinfotech.gpstracker.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DialogViewDeviceAccumulatorsHolder {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.txtDeviceDistance)
    EditText txtDeviceDistance;
    @BindView(R.id.txtDeviceHours)
    EditText txtDeviceHours;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtHours)
    TextView txtHours;

    /**
     * The Unbinder returned by bind is discarded, so the fields stay set for the holder's whole
     * life.
     */
    public DialogViewDeviceAccumulatorsHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public EditText getTxtDeviceDistance() {
        return txtDeviceDistance;
    }

    public EditText getTxtDeviceHours() {
        return txtDeviceHours;
    }

    public TextView getTxtDistance() {
        return txtDistance;
    }

    public TextView getTxtHours() {
        return txtHours;
    }
}
