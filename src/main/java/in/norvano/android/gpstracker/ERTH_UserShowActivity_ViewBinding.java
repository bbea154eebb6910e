/*
 * Fills the view fields of an ERTH_UserShowActivity from an inflated view tree, using
 * ButterKnife's Utils lookup, which finds each view by id and casts it to the field's type in one
 * step.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_UserShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * source must already hold the user detail layout; a missing id or a view of another class
   * throws at once, so no field is left null for later code to trip on.
   */
  public ERTH_UserShowActivity_ViewBinding(ERTH_UserShowActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.txtExpiration = Utils.findRequiredViewAsType(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
    target.txtCreation = Utils.findRequiredViewAsType(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.textUserLimit = Utils.findRequiredViewAsType(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
    target.textDeviceLimit = Utils.findRequiredViewAsType(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
    // The delete and edit buttons are typed as CardView, so the layout must use that class for
    // these ids or the cast fails; this binding attaches no click listener to them.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
    target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
    target.textTotalDevices = Utils.findRequiredViewAsType(source, R.id.textTotalDevices, "field 'textTotalDevices'", TextView.class);
  }
}
