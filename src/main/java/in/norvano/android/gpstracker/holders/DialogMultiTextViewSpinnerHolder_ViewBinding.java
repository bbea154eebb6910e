/*
 * Assigns every view of the spinner dialog holder by layout id, in fourteen lookups: one layout,
 * three text inputs, four headers, two spinners and four buttons. ButterKnife finds this class by
 * its name when the holder's constructor calls bind, so any new @BindView field in the holder
 * needs a matching assignment here and a matching id in the layout.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

public class DialogMultiTextViewSpinnerHolder_ViewBinding implements Unbinder {
    public DialogMultiTextViewSpinnerHolder_ViewBinding(DialogMultiTextViewSpinnerHolder target, View source) {
        target.polylineLinearLayout = c_2.d(source, R.id.polylineLinearLayout, "field 'polylineLinearLayout'", LinearLayout.class);
        target.txtPolylineDistance = c_2.d(source, R.id.txtPolylineDistance, "field 'txtPolylineDistance'", EditText.class);
        target.txtName = c_2.d(source, R.id.txtName, "field 'txtName'", EditText.class);
        target.txtHeader = c_2.d(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.txtName1 = c_2.d(source, R.id.txtName1, "field 'txtName1'", EditText.class);
        target.txtHeader1 = c_2.d(source, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
        target.dialogHeader = c_2.d(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.spinnerHeader = c_2.d(source, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
        target.spinner = c_2.d(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        target.spinnerCalendar = c_2.d(source, R.id.spinnerCalendar, "field 'spinnerCalendar'", MaterialSpinner.class);
        target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.btn1 = c_2.d(source, R.id.btn1, "field 'btn1'", Button.class);
        target.btn2 = c_2.d(source, R.id.btn2, "field 'btn2'", Button.class);
        target.btn3 = c_2.d(source, R.id.btn3, "field 'btn3'", Button.class);
    }
}
