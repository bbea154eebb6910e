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

public class DialogMultiTextViewSpinnerHolder {

    @BindView EditText txtName, txtName1, txtPolylineDistance;
    @BindView Button btnUpdate, btn1, btn2,btn3;
    /**
     * spinnerHeader has no getter, so only this package, including the binding class, can reach
     * it.
     */
    @BindView TextView spinnerHeader, dialogHeader;
    @BindView TextView txtHeader, txtHeader1;
    @BindView MaterialSpinner spinner,spinnerCalendar;
    @BindView LinearLayout polylineLinearLayout;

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
