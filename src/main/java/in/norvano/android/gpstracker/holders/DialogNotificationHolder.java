/*
 * Connects a notification-settings dialog to one Notification object, which every handler edits in
 * place. The constructor copies the seven boolean settings into the toggles, and onStateChange
 * writes each later toggle change back through the matching setter. The type and calendar spinners
 * are filled later by bindTypeSpinner and bindCalendarSpinner. setAlarmKeys must come before
 * bindTypeSpinner, because updateAlarmVisibility walks alarmKeys whenever the type is "alarm". The
 * alarm multi-select is shown only for that type: it reads the comma-separated "alarms" attribute
 * to preselect entries, and saveAlarms writes the selection back.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidbuts.multispinnerfilter.MultiSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.NotificationParser;
import in.norvano.android.gpstracker.utils.DelimitedStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DialogNotificationHolder implements JellyToggleButton.OnStateChangeListener {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.consumerToggle)
    JellyToggleButton consumerToggle;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.alarmTypeSpinnerLinearLayout)
    LinearLayout alarmTypeSpinnerLinearLayout;
    @BindView(R.id.spinnerHeader)
    TextView spinnerHeader;
    @BindView(R.id.alarmTypeSpinnerHeader)
    TextView alarmTypeSpinnerHeader;
    @BindView(R.id.notificationAlwaysToggle)
    JellyToggleButton notificationAlwaysToggle;
    @BindView(R.id.notificationFirebaseToggle)
    JellyToggleButton notificationFirebaseToggle;
    @BindView(R.id.notificationMailToggle)
    JellyToggleButton notificationMailToggle;
    @BindView(R.id.notificationSmsToggle)
    JellyToggleButton notificationSmsToggle;
    @BindView(R.id.notificationWebToggle)
    JellyToggleButton notificationWebToggle;
    Notification notification;
    List<Calendar> calendars;
    /**
     * Alarm keys in display order. Position i here must match position i of the boolean array that
     * saveAlarms receives.
     */
    List<KeyName> alarmKeys;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.spinnerAlarm)
    MultiSpinner spinnerAlarm;
    @BindView(R.id.spinnerCalendar)
    MaterialSpinner spinnerCalendar;
    @BindView(R.id.vendorToggle)
    JellyToggleButton vendorToggle;

    /**
     * Binding runs first because the listener and setChecked calls below need the bound views. The
     * notification must not be null, since its getters are read right away.
     */
    public DialogNotificationHolder(Notification notification, View view, List<Calendar> calendars) {
        this.notification = notification;
        this.calendars = calendars;
        ButterKnife.bind(this, view);
        notificationAlwaysToggle.setOnStateChangeListener(this);
        notificationMailToggle.setOnStateChangeListener(this);
        notificationSmsToggle.setOnStateChangeListener(this);
        notificationWebToggle.setOnStateChangeListener(this);
        notificationFirebaseToggle.setOnStateChangeListener(this);
        vendorToggle.setOnStateChangeListener(this);
        consumerToggle.setOnStateChangeListener(this);
        notificationAlwaysToggle.setChecked(notification.getAlways());
        notificationMailToggle.setChecked(notification.getMail());
        notificationSmsToggle.setChecked(notification.getSms());
        notificationWebToggle.setChecked(notification.getWeb());
        notificationFirebaseToggle.setChecked(notification.getFirebase());
        consumerToggle.setChecked(notification.getConsumer());
        vendorToggle.setChecked(notification.getVendor());
    }

    /**
     * Maps each true position back to the alarm key at the same index. For example, keys [k1, k2,
     * k3] with selection [true, false, true] give values [k1, k3], which are then joined with ','.
     * Every key must be a String, and the array must be no longer than alarmKeys.
     */
    private void saveAlarms(boolean[] selectedItems) {
        List<String> values = new ArrayList<>();

        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i]) {
                values.add((String) alarmKeys.get(i).getKey());
            }
        }

        // When no alarm is selected the joined value may be null, in which case the previous
        // "alarms" value is cleared.
        String value = DelimitedStrings.joinNonEmpty(values, ",");
        if (value != null) {
            notification.set("alarms", value);
        } else {
            notification.getAttributes().remove("alarms");
        }
    }

    private void onCalendarSelected(MaterialSpinner spinner, int position, long id, Object item) {
        notification.setCalendarId(((Calendar) item).getId());
    }

    /**
     * Changing the type also rebuilds or hides the alarm section. Moving away from "alarm" drops
     * the "alarms" attribute, so switching back shows every alarm unselected.
     */
    private void onTypeSelected(MaterialSpinner spinner, int position, long id, Object item) {
        notification.setType(((NotificationParser) item).getKey());
        updateAlarmVisibility();
    }

    private void setAlarmOptions(LinkedHashMap<String, Boolean> options) {
        spinnerAlarm.setItems(options, this::saveAlarms);
    }

    /**
     * Any other type, including null, hides the section and removes any stored "alarms" value, so
     * that value is kept only while the type is "alarm".
     */
    private void updateAlarmVisibility() {
        if (notification.getType() != null && notification.getType().equals("alarm")) {
            alarmTypeSpinnerHeader.setVisibility(View.VISIBLE);
            alarmTypeSpinnerLinearLayout.setVisibility(View.VISIBLE);
            final String alarms = notification.getString("alarms");
            final LinkedHashMap<String, Boolean> values = new LinkedHashMap<>();

            // Entries are keyed by show name in alarmKeys order, so show names must be unique. A
            // duplicate would collapse into one entry and shift the positions that saveAlarms maps
            // back to keys.
            for (KeyName keyName : alarmKeys) {
                if (alarms == null) {
                    values.put(keyName.getShowName(), false);
                } else {
                    // Matching is by whole entry, so a stored "alarms" value such as "a,b" marks
                    // every key listed in it.
                    values.put(keyName.getShowName(),
                            Arrays.asList(alarms.split(",")).contains((String) keyName.getKey()));
                }
            }
            setAlarmOptions(values);
        } else {
            alarmTypeSpinnerHeader.setVisibility(View.GONE);
            alarmTypeSpinnerLinearLayout.setVisibility(View.GONE);
            notification.getAttributes().remove("alarms");
        }
    }

    @Override
    public void onStateChange(float leftPercent, State state, JellyToggleButton jtb) {
        // Only the RIGHT end counts as on; any other state is stored as false.
        boolean checked = state.equals(State.RIGHT);
        // Ids not listed here are ignored, so a new toggle needs both a listener registration in
        // the constructor and a case here.
        switch (jtb.getId()) {
            case R.id.notificationAlwaysToggle: notification.setAlways(checked); break;
            case R.id.notificationMailToggle: notification.setMail(checked); break;
            case R.id.notificationSmsToggle: notification.setSms(checked); break;
            case R.id.notificationWebToggle: notification.setWeb(checked); break;
            case R.id.notificationFirebaseToggle: notification.setFirebase(checked); break;
            case R.id.vendorToggle: notification.setVendor(checked); break;
            case R.id.consumerToggle: notification.setConsumer(checked); break;
        }
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public void setAlarmKeys(List<KeyName> alarmKeys) {
        this.alarmKeys = alarmKeys;
    }

    /**
     * Preselects the calendar whose id equals the notification's calendarId. An id of 0, or one
     * not in the list, leaves index 0; for example, ids [5, 9] with calendarId 9 select index 1.
     * The listener is attached last, so on a first bind the preselection does not reach
     * onCalendarSelected, and calendarId stays unchanged until the user picks.
     */
    public void bindCalendarSpinner() {
        int selectedPositionCalendar = 0;
        if (notification.getCalendarId() != 0) {
            for (int i = 0, l = calendars.size(); i < l; i++) {
                if (calendars.get(i).getId() == notification.getCalendarId()) {
                    selectedPositionCalendar = i;
                    break;
                }
            }
        }
        spinnerCalendar.setItems(calendars);
        spinnerCalendar.setSelectedIndex(selectedPositionCalendar);
        spinnerCalendar.setOnItemSelectedListener(this::onCalendarSelected);
    }

    /**
     * Refreshes the alarm section for the current type before the spinner is filled. It then
     * preselects the entry whose key equals that type, falling back to index 0 when none matches,
     * without changing the notification's type.
     */
    public void bindTypeSpinner(List<NotificationParser> typeKeys) {
        updateAlarmVisibility();

        int selectedPosition = 0;
        if (notification.getType() != null) {
            for (int i = 0, l = typeKeys.size(); i < l; i++) {
                if (typeKeys.get(i).getKey().equals(notification.getType())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        spinner.setItems(typeKeys);
        spinner.setSelectedIndex(selectedPosition);
        spinner.setOnItemSelectedListener(this::onTypeSelected);

    }
}
