package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import bindingutils.ViewFinder;

/**
 * Binds the stop info window text views by id; all five are required.
 */
public class StopInfoWindowViewHolder_ViewBinding implements Unbinder {
  public StopInfoWindowViewHolder_ViewBinding(StopInfoWindowViewHolder target, View source) {
    target.txtStopTime = ViewFinder.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", TextView.class);
    target.txtStopAddress = ViewFinder.findRequiredViewAsType(source, R.id.txtStopAddress, "field 'txtStopAddress'", TextView.class);
    target.txtStartTime = ViewFinder.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtStopDuration = ViewFinder.findRequiredViewAsType(source, R.id.txtStopDuration, "field 'txtStopDuration'", TextView.class);
    // Uses the same dialogHeader id as the dialog holder, so both layouts must define it.
    target.dialogHeader = ViewFinder.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
  }
}
