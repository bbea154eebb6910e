/*
 * Fills the six view fields of a DialogMyPointsHolder from a dialog layout and clears them again
 * on unbind. The constructor looks up each view by id and casts it, and ButterKnife's
 * findRequiredViewAsType throws when an id is missing from the layout or its view has another
 * type. The holder reference is stored only after every lookup succeeds.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogMyPointsHolder_ViewBinding implements Unbinder {
  public DialogMyPointsHolder_ViewBinding(DialogMyPointsHolder target, View source) {
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.txtUserMaidenPoints = Utils.findRequiredViewAsType(source, R.id.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", TextView.class);
    target.txtUserRenewalPoints = Utils.findRequiredViewAsType(source, R.id.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", TextView.class);
    target.txtDeviceMaidenPoints = Utils.findRequiredViewAsType(source, R.id.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", TextView.class);
    target.txtDeviceRenewalPoints = Utils.findRequiredViewAsType(source, R.id.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    this.target = target;
  }

  private DialogMyPointsHolder target;

  @Override
  public void unbind() {
    // Reading target into a local lets this.target be nulled before the fields are, so a second
    // unbind call reaches the null check and throws rather than clearing the fields again.
    DialogMyPointsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.dialogHeader = null;
    target.txtUserMaidenPoints = null;
    target.txtUserRenewalPoints = null;
    target.txtDeviceMaidenPoints = null;
    target.txtDeviceRenewalPoints = null;
    target.btnUpdate = null;
  }
}
