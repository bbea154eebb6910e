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

import binding.ViewFinder;

/**
 * Binds every view field of DialogNotificationHolder from the dialog layout. All lookups are
 * required, so a missing id or a view of another class throws at bind time; the holder's
 * constructor relies on the toggles being non-null.
 */
public class DialogNotificationHolder_ViewBinding implements Unbinder {
  public DialogNotificationHolder_ViewBinding(DialogNotificationHolder target, View source) {
    target.dialogHeader = ViewFinder.findRequiredView(source, R.ViewIds.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.spinnerHeader = ViewFinder.findRequiredView(source, R.ViewIds.spinnerHeader, "field 'spinnerHeader'", TextView.class);
    // spinner holds the notification type list and must be a MaterialSpinner.
    target.spinner = ViewFinder.findRequiredView(source, R.ViewIds.spinner, "field 'spinner'", MaterialSpinner.class);
    target.alarmTypeSpinnerHeader = ViewFinder.findRequiredView(source, R.ViewIds.alarmTypeSpinnerHeader, "field 'alarmTypeSpinnerHeader'", TextView.class);
    target.alarmTypeSpinnerLinearLayout = ViewFinder.findRequiredView(source, R.ViewIds.alarmTypeSpinnerLinearLayout, "field 'alarmTypeSpinnerLinearLayout'", LinearLayout.class);
    // spinnerAlarm must be a MultiSpinner because the holder passes it the alarm options map.
    target.spinnerAlarm = ViewFinder.findRequiredView(source, R.ViewIds.spinnerAlarm, "field 'spinnerAlarm'", MultiSpinner.class);
    target.notificationAlwaysToggle = ViewFinder.findRequiredView(source, R.ViewIds.notificationAlwaysToggle, "field 'notificationAlwaysToggle'", JellyToggleButton.class);
    target.notificationWebToggle = ViewFinder.findRequiredView(source, R.ViewIds.notificationWebToggle, "field 'notificationWebToggle'", JellyToggleButton.class);
    target.notificationMailToggle = ViewFinder.findRequiredView(source, R.ViewIds.notificationMailToggle, "field 'notificationMailToggle'", JellyToggleButton.class);
    target.notificationSmsToggle = ViewFinder.findRequiredView(source, R.ViewIds.notificationSmsToggle, "field 'notificationSmsToggle'", JellyToggleButton.class);
    target.notificationFirebaseToggle = ViewFinder.findRequiredView(source, R.ViewIds.notificationFirebaseToggle, "field 'notificationFirebaseToggle'", JellyToggleButton.class);
    target.vendorToggle = ViewFinder.findRequiredView(source, R.ViewIds.vendorToggle, "field 'vendorToggle'", JellyToggleButton.class);
    target.consumerToggle = ViewFinder.findRequiredView(source, R.ViewIds.consumerToggle, "field 'consumerToggle'", JellyToggleButton.class);
    target.spinnerCalendar = ViewFinder.findRequiredView(source, R.ViewIds.spinnerCalendar, "field 'spinnerCalendar'", MaterialSpinner.class);
    target.btnUpdate = ViewFinder.findRequiredView(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
