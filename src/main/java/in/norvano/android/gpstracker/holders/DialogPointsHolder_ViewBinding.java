/*
 * Fills the fifteen view fields of a DialogPointsHolder from its dialog layout and clears them
 * again on unbind. The holder reference is recorded before the lookups rather than after them.
 * Each findRequiredViewAsType call throws if its id is absent from the layout or its view has a
 * different type, which stops the holder's constructor before setupFields runs.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogPointsHolder_ViewBinding implements Unbinder {
  /**
   * Doubles as the marker of whether views are still bound: it holds the holder until unbind runs
   * and is null afterwards.
   */
  private DialogPointsHolder target;

  public DialogPointsHolder_ViewBinding(DialogPointsHolder target, View source) {
    this.target = target;
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.textUserMaidenPoints = Utils.findRequiredViewAsType(source, R.id.textUserMaidenPoints, "field 'textUserMaidenPoints'", TextView.class);
    target.textUserRenewalPoints = Utils.findRequiredViewAsType(source, R.id.textUserRenewalPoints, "field 'textUserRenewalPoints'", TextView.class);
    target.textDeviceMaidenPoints = Utils.findRequiredViewAsType(source, R.id.textDeviceMaidenPoints, "field 'textDeviceMaidenPoints'", TextView.class);
    target.textDeviceRenewalPoints = Utils.findRequiredViewAsType(source, R.id.textDeviceRenewalPoints, "field 'textDeviceRenewalPoints'", TextView.class);
    target.txtUserMaidenPoints = Utils.findRequiredViewAsType(source, R.id.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", EditText.class);
    target.txtUserRenewalPoints = Utils.findRequiredViewAsType(source, R.id.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", EditText.class);
    target.txtDeviceMaidenPoints = Utils.findRequiredViewAsType(source, R.id.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", EditText.class);
    target.txtDeviceRenewalPoints = Utils.findRequiredViewAsType(source, R.id.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", EditText.class);
    target.txtUserMaidenRate = Utils.findRequiredViewAsType(source, R.id.txtUserMaidenRate, "field 'txtUserMaidenRate'", EditText.class);
    target.txtUserRenewalRate = Utils.findRequiredViewAsType(source, R.id.txtUserRenewalRate, "field 'txtUserRenewalRate'", EditText.class);
    target.txtDeviceMaidenRate = Utils.findRequiredViewAsType(source, R.id.txtDeviceMaidenRate, "field 'txtDeviceMaidenRate'", EditText.class);
    target.txtDeviceRenewalRate = Utils.findRequiredViewAsType(source, R.id.txtDeviceRenewalRate, "field 'txtDeviceRenewalRate'", EditText.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'txtRemarks'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  /**
   * Clears the bound views; a second call throws.
   */
  @Override
  public void unbind() {
    // Copying the holder to a local lets the marker be cleared first, while the views are still
    // nulled through the copied reference.
    DialogPointsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the holder's fields does not detach the text watchers, which keep their own
    // references to the inputs and labels they were set up with.
    target.dialogHeader = null;
    target.textUserMaidenPoints = null;
    target.textUserRenewalPoints = null;
    target.textDeviceMaidenPoints = null;
    target.textDeviceRenewalPoints = null;
    target.txtUserMaidenPoints = null;
    target.txtUserRenewalPoints = null;
    target.txtDeviceMaidenPoints = null;
    target.txtDeviceRenewalPoints = null;
    target.txtUserMaidenRate = null;
    target.txtUserRenewalRate = null;
    target.txtDeviceMaidenRate = null;
    target.txtDeviceRenewalRate = null;
    target.txtRemarks = null;
    target.btnUpdate = null;
  }
}
