/*
 * Holds the views of a dialog with two labelled text inputs, a polyline distance input and its
 * layout, two spinners, a header and four buttons. ButterKnife binds them in the constructor, and
 * the getters hand them to the caller, which supplies all of the behaviour.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

public class DialogMultiTextViewSpinnerHolder {

    @BindView(R.id.txtName) EditText txtName;
    @BindView(R.id.txtName1) EditText txtName1;
    @BindView(R.id.txtPolylineDistance) EditText txtPolylineDistance;
    @BindView(R.id.btnUpdate) Button btnUpdate;
    @BindView(R.id.btn1) Button btn1;
    @BindView(R.id.btn2) Button btn2;
    @BindView(R.id.btn3) Button btn3;
    /**
     * spinnerHeader has no getter, so only this package, including the binding class, can reach
     * it.
     */
    @BindView(R.id.spinnerHeader) TextView spinnerHeader;
    @BindView(R.id.dialogHeader) TextView dialogHeader;
    @BindView(R.id.txtHeader) TextView txtHeader;
    @BindView(R.id.txtHeader1) TextView txtHeader1;
    @BindView(R.id.spinner) MaterialSpinner spinner;
    @BindView(R.id.spinnerCalendar) MaterialSpinner spinnerCalendar;
    @BindView(R.id.polylineLinearLayout) LinearLayout polylineLinearLayout;

    public DialogMultiTextViewSpinnerHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public Button getBtn1() {
        return btn1;
    }

    public Button getBtn2() {
        return btn2;
    }

    public Button getBtn3() {
        return btn3;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public LinearLayout getPolylineLinearLayout() {
        return polylineLinearLayout;
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerCalendar() {
        return spinnerCalendar;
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

    public EditText getTxtPolylineDistance() {
        return txtPolylineDistance;
    }
}
