package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

/**
 * Binds the accumulator inputs, their labels, the header and the update button; every id is
 * required, and the two inputs must be EditText while the labels must be TextView, or binding
 * throws.
 */
public class DialogViewDeviceAccumulatorsHolder_ViewBinding implements Unbinder {
  public DialogViewDeviceAccumulatorsHolder_ViewBinding(DialogViewDeviceAccumulatorsHolder target, View source) {
    target.txtDeviceDistance = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceDistance, "field 'txtDeviceDistance'", EditText.class);
    target.txtDeviceHours = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceHours, "field 'txtDeviceHours'", EditText.class);
    target.txtDistance = ViewFinder.findRequiredView(source, R.ViewIds.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtHours = ViewFinder.findRequiredView(source, R.ViewIds.txtHours, "field 'txtHours'", TextView.class);
    target.dialogHeader = ViewFinder.findRequiredView(source, R.ViewIds.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = ViewFinder.findRequiredView(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
