/*
 * Assigns the fifteen view fields of a DialogNotificationHolder from its dialog layout and clears
 * them on unbind. ButterKnife.bind in the holder's constructor creates this binding, so every
 * field is set before that constructor registers toggle listeners and copies the notification into
 * the toggles. Each lookup goes through findRequiredViewAsType, which throws when an id is missing
 * from the layout or its view is of another type.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.androidbuts.multispinnerfilter.MultiSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import butterknife.internal.Utils;

public class DialogNotificationHolder_ViewBinding implements Unbinder {
  /**
   * The order of the lookups does not change the result. The holder reference is stored only after
   * every view has been found.
   */
  public DialogNotificationHolder_ViewBinding(DialogNotificationHolder target, View source) {
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.spinnerHeader = Utils.findRequiredViewAsType(source, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
    target.alarmTypeSpinnerHeader = Utils.findRequiredViewAsType(source, R.id.alarmTypeSpinnerHeader, "field 'alarmTypeSpinnerHeader'", TextView.class);
    target.alarmTypeSpinnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarmTypeSpinnerLinearLayout, "field 'alarmTypeSpinnerLinearLayout'", LinearLayout.class);
    target.spinnerAlarm = Utils.findRequiredViewAsType(source, R.id.spinnerAlarm, "field 'spinnerAlarm'", MultiSpinner.class);
    target.notificationAlwaysToggle = Utils.findRequiredViewAsType(source, R.id.notificationAlwaysToggle, "field 'notificationAlwaysToggle'", JellyToggleButton.class);
    target.notificationWebToggle = Utils.findRequiredViewAsType(source, R.id.notificationWebToggle, "field 'notificationWebToggle'", JellyToggleButton.class);
    target.notificationMailToggle = Utils.findRequiredViewAsType(source, R.id.notificationMailToggle, "field 'notificationMailToggle'", JellyToggleButton.class);
    target.notificationSmsToggle = Utils.findRequiredViewAsType(source, R.id.notificationSmsToggle, "field 'notificationSmsToggle'", JellyToggleButton.class);
    target.notificationFirebaseToggle = Utils.findRequiredViewAsType(source, R.id.notificationFirebaseToggle, "field 'notificationFirebaseToggle'", JellyToggleButton.class);
    target.vendorToggle = Utils.findRequiredViewAsType(source, R.id.vendorToggle, "field 'vendorToggle'", JellyToggleButton.class);
    target.consumerToggle = Utils.findRequiredViewAsType(source, R.id.consumerToggle, "field 'consumerToggle'", JellyToggleButton.class);
    target.spinnerCalendar = Utils.findRequiredViewAsType(source, R.id.spinnerCalendar, "field 'spinnerCalendar'", MaterialSpinner.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    this.target = target;
  }

  private DialogNotificationHolder target;

  /**
   * The holder discards the Unbinder that ButterKnife.bind returns, so nothing in it calls this
   * method.
   */
  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind finds null and throws. After
    // the fields are nulled, any holder call that touches a view, such as bindTypeSpinner, fails
    // with a NullPointerException.
    DialogNotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.dialogHeader = null;
    target.spinnerHeader = null;
    target.spinner = null;
    target.alarmTypeSpinnerHeader = null;
    target.alarmTypeSpinnerLinearLayout = null;
    target.spinnerAlarm = null;
    target.notificationAlwaysToggle = null;
    target.notificationWebToggle = null;
    target.notificationMailToggle = null;
    target.notificationSmsToggle = null;
    target.notificationFirebaseToggle = null;
    target.vendorToggle = null;
    target.consumerToggle = null;
    target.spinnerCalendar = null;
    target.btnUpdate = null;
  }
}
