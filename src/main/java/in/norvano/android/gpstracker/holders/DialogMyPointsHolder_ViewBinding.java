package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

/**
 * Fills the six view fields of DialogMyPointsHolder from the inflated dialog view; each lookup is
 * required, so a layout lacking one of these ids fails at bind time rather than later.
 */
public class DialogMyPointsHolder_ViewBinding implements Unbinder {
  public DialogMyPointsHolder_ViewBinding(DialogMyPointsHolder target, View source) {
    // The quoted field name only labels the error raised when the id is absent or the view is not
    // a TextView.
    target.dialogHeader = ViewFinder.findRequiredView(source, R.ViewIds.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.txtUserMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", TextView.class);
    target.txtUserRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", TextView.class);
    target.txtDeviceMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", TextView.class);
    target.txtDeviceRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", TextView.class);
    target.btnUpdate = ViewFinder.findRequiredView(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
