package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

/**
 * Binds the label TextViews and the editable point, rate and remark fields of DialogPointsHolder;
 * every id is required, and a missing one throws when binding.
 */
public class DialogPointsHolder_ViewBinding implements Unbinder {
  public DialogPointsHolder_ViewBinding(DialogPointsHolder target, View source) {
    target.dialogHeader = ViewFinder.findRequiredView(source, R.ViewIds.dialogHeader, "field 'dialogHeader'", TextView.class);
    // The text* views are read-only labels, distinct from the txt* EditText inputs with similar
    // names.
    target.textUserMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.textUserMaidenPoints, "field 'textUserMaidenPoints'", TextView.class);
    target.textUserRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.textUserRenewalPoints, "field 'textUserRenewalPoints'", TextView.class);
    target.textDeviceMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.textDeviceMaidenPoints, "field 'textDeviceMaidenPoints'", TextView.class);
    target.textDeviceRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.textDeviceRenewalPoints, "field 'textDeviceRenewalPoints'", TextView.class);
    target.txtUserMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", EditText.class);
    target.txtUserRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", EditText.class);
    target.txtDeviceMaidenPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", EditText.class);
    target.txtDeviceRenewalPoints = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", EditText.class);
    target.txtUserMaidenRate = ViewFinder.findRequiredView(source, R.ViewIds.txtUserMaidenRate, "field 'txtUserMaidenRate'", EditText.class);
    target.txtUserRenewalRate = ViewFinder.findRequiredView(source, R.ViewIds.txtUserRenewalRate, "field 'txtUserRenewalRate'", EditText.class);
    target.txtDeviceMaidenRate = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceMaidenRate, "field 'txtDeviceMaidenRate'", EditText.class);
    target.txtDeviceRenewalRate = ViewFinder.findRequiredView(source, R.ViewIds.txtDeviceRenewalRate, "field 'txtDeviceRenewalRate'", EditText.class);
    target.txtRemarks = ViewFinder.findRequiredView(source, R.ViewIds.txtRemarks, "field 'txtRemarks'", EditText.class);
    target.btnUpdate = ViewFinder.findRequiredView(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
