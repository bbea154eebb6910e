/*
 * Drives the vehicle-details bottom sheet under a map screen. The subclass picks the layout, and
 * the views are bound after it inflates. bindPosition fills labels, durations, fuel rows and
 * status icons from one Position's attributes, and shows or hides each section by which attribute
 * keys are present. A todayReport flag switches the labels between "day" and "today" wording and
 * chooses how the last-ping rows are filled. Callers must call setUser before
 * configureBottomSheet, setMap or bindPosition, because those read user and timeZone. onCreate
 * must finish first, since it creates the BottomSheetBehavior that the sheet methods use.
 */
package in.norvano.android.gpstracker;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.mvp.view.ReportView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.millitrack.earthinfotech.gpstracker.R;

import com.github.marlonlom.utilities.timeago.TimeAgoMessages;
import com.github.marlonlom.utilities.timeago.TimeAgo;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.utils.ExpiryUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.StatusUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;

import org.joda.time.DateTime;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Subclasses supply three hooks: layout setup before inflation, a reaction to sheet expansion, and
 * a fuel-value request. The ReportView callbacks are left as no-ops here.
 */
public abstract class MapBottomDetailsActivity extends BaseMapActivity implements ReportView {
    /**
     * ButterKnife assigns these views inside onCreate, so they stay null until setContentView and
     * bind have run.
     */
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;
    @BindView(R.id.ignitionToggle)
    ImageView ignitionToggle;
    @BindView(R.id.batteryToggle)
    ImageView batteryToggle;
    @BindView(R.id.acToggle)
    ImageView acToggle;
    @BindView(R.id.doorToggle)
    ImageView doorToggle;
    @BindView(R.id.validToggle)
    ImageView validToggle;
    @BindView(R.id.onlineToggle)
    ImageView onlineToggle;
    @BindView(R.id.lockToggle)
    ImageView lockToggle;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.lastPingTime)
    TextView lastPingTime;
    @BindView(R.id.lastPingTimeHeader)
    TextView lastPingTimeHeader;
    Position lastPosition = null;
    @BindView(R.id.lastPingTimeOnly)
    TextView lastPingTimeOnly;
    @BindView(R.id.lastPingTimeHeaderOnly)
    TextView lastPingTimeHeaderOnly;
    @BindView(R.id.lastPingAgoText)
    TextView lastPingAgoText;
    @BindView(R.id.lastPingAgo)
    TextView lastPingAgo;
    @BindView(R.id.todayRunningTime)
    TextView todayRunningTime;
    @BindView(R.id.todayStoppedTime)
    TextView todayStoppedTime;
    @BindView(R.id.todayIdleTime)
    TextView todayIdleTime;
    @BindView(R.id.todayMaxSpeed)
    TextView todayMaxSpeed;
    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.ignitionSinceText)
    TextView ignitionSinceText;
    @BindView(R.id.ignitionSinceTime)
    TextView ignitionSinceTime;


    @BindView(R.id.todayIgnitionOnTime)
    TextView todayIgnitionOnTime;
    @BindView(R.id.todayIgnitionOffTime)
    TextView todayIgnitionOffTime;

    @BindView(R.id.ignitionContainer)
    LinearLayout ignitionContainer;
    @BindView(R.id.acContainer)
    LinearLayout acContainer;
    @BindView(R.id.fuelConsumedContainer)
    LinearLayout fuelConsumedContainer;
    @BindView(R.id.todayMileageFuelContainer)
    LinearLayout todayMileageFuelContainer;
    @BindView(R.id.totalMileageFuelContainer)
    LinearLayout totalMileageFuelContainer;
    @BindView(R.id.todayFuelContainer)
    LinearLayout todayFuelContainer;
    @BindView(R.id.bottom_ping_only_layout)
    LinearLayout bottom_ping_only_layout;


    @BindView(R.id.txtFuel)
    TextView txtFuel;
    @BindView(R.id.customLinearLayout)
    LinearLayout customLinearLayout;
    @BindView(R.id.customKey1)
    TextView customKey1;
    @BindView(R.id.customKey2)
    TextView customKey2;

    @BindView(R.id.acSinceText)
    TextView acSinceText;
    @BindView(R.id.acSinceTime)
    TextView acSinceTime;

    @BindView(R.id.todayAcOnTime)
    TextView todayAcOnTime;
    @BindView(R.id.todayAcOffTime)
    TextView todayAcOffTime;
    @BindView(R.id.totalEngineHours)
    TextView totalEngineHours;
    @BindView(R.id.todayMileageFuel)
    TextView todayMileageFuel;
    @BindView(R.id.totalMileageFuel)
    TextView totalMileageFuel;
    @BindView(R.id.averageTodayFuel)
    TextView averageTodayFuel;
    @BindView(R.id.distanceFromLastStop)
    TextView distanceFromLastStop;

    @BindView(R.id.txtTodayRunningTime)
    TextView txtTodayRunningTime;
    @BindView(R.id.txtTodayStoppedTime)
    TextView txtTodayStoppedTime;
    @BindView(R.id.txtTodayIdleTime)
    TextView txtTodayIdleTime;
    @BindView(R.id.txtTodayMaxSpeed)
    TextView txtTodayMaxSpeed;
    @BindView(R.id.txtDistance)
    TextView txtDistance;


    @BindView(R.id.txtTodayIgnitionOnTime)
    TextView txtTodayIgnitionOnTime;
    @BindView(R.id.txtTodayIgnitionOffTime)
    TextView txtTodayIgnitionOffTime;

    @BindView(R.id.txtTodayAcOnTime)
    TextView txtTodayAcOnTime;
    @BindView(R.id.txtTodayAcOffTime)
    TextView txtTodayAcOffTime;

    @BindView(R.id.txtTodayMileageFuel)
    TextView txtTodayMileageFuel;

    @BindView(R.id.txtAverageTodayFuel)
    TextView txtAverageTodayFuel;


    /**
     * Set only through setUser; configureBottomSheet and setMap dereference it without a null
     * check.
     */
    private User user;
    /**
     * Derived from the user in setUser and used to format every ping timestamp shown in the sheet.
     */
    TimeZone timeZone;
    /**
     * Read by onCreate for setContentView, so it must hold a layout resource by then;
     * initBeforeLayout runs just before and is the place to set it.
     */
    protected int layoutId;
    /**
     * Last expansion state reported to onSheetExpandChanged, so each open or close transition
     * fires the hook once rather than on every slide frame.
     */
    public boolean sheetExpanded = false;
    /**
     * Created in onCreate from bottom_sheet; all show, hide, collapse and callback methods depend
     * on it existing.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stored by configureBottomSheet so that a later setMap can decide, without a padding
     * argument, whether to show the ping-only strip.
     */
    int mapPadding;
    /**
     * Mirrors UserPermissions.isPrivileged for the current user; when false, the satellite and
     * online icons are hidden unless the user's report.showNetworkStatus setting is on.
     */
    private boolean showNetworkStatus;

    /**
     * Writes the same text to the full sheet and the compact ping-only row so both stay in step.
     */
    private void setLastPingTime(String text) {
        lastPingTime.setText(text);
        lastPingTimeOnly.setText(text);
    }

    /**
     * The compact header is written only when it is non-null; the full-sheet header is always
     * written.
     */
    private void setLastPingTimeHeader(String text) {
        lastPingTimeHeader.setText(text);
        if (lastPingTimeHeaderOnly != null)
            lastPingTimeHeaderOnly.setText(text);
    }

    /**
     * Null-tolerant, so layouts without the ping-only strip can still call it from
     * configureBottomSheet and setMap.
     */
    private void setPingOnlyLayoutVisibility(int visibility) {
        if (bottom_ping_only_layout != null)
            bottom_ping_only_layout.setVisibility(visibility);
    }

    /**
     * hide takes precedence over value; when not hidden, value selects between the two drawables.
     */
    private void updateValidToggle(ImageView imageView, boolean value, int onIcon,
                                   int offIcon, boolean hide) {
        if (hide) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(value ? onIcon : offIcon);
        }
    }

    /**
     * The icon is hidden either on request or when the position lacks the key. For example, key
     * "door" present and true shows door_close, present and false shows door_open, and absent
     * shows nothing.
     */
    private void updateAttributeToggle(Position position, ImageView imageView,
                                       String key, int onIcon, int offIcon, boolean hide) {
        if (hide || !position.attributesContainskey(key)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(position.getBooleanValue(key) ? onIcon : offIcon);
        }
    }

    /**
     * Forwards the "Get Value" tap to the subclass's requestFuelValue for the device captured when
     * the listener was set.
     */
    private void onFuelValueClick(Device device, View view) {
        requestFuelValue(device);
    }


    /**
     * Views are rebound on each call, so every branch sets visibility, text and click state
     * explicitly instead of relying on what a previous position left behind.
     */
    public void bindPosition(User user, Device device,
                             String positionTime,
                             Position position,
                             boolean todayReport) {

        // The custom row appears when at least one of the three keys exists, and then all three
        // views are written together.
        if (position.attributesContainskey("mtCustom1") ||
                position.attributesContainskey("mtCustom2") ||
                position.attributesContainskey("fuel")) {
            customLinearLayout.setVisibility(View.VISIBLE);
            customKey1.setText(position.getCustomString("mtCustom1", true, false));
            customKey2.setText(position.getCustomString("mtCustom2", true, false));
            txtFuel.setText(position.getCustomString("fuel", false, true));
        } else {
            customLinearLayout.setVisibility(View.GONE);
        }

        odometer.setText(ReportFormats.formatPositionDistance(user, position, "totalDistance", true));
        distance.setText(ReportFormats.formatPositionDistance(user, position, "todayDistance", false));
        lastPingAgoText.setText(positionTime);

        // bindStatusFields writes lastPingTime from the fix time; in the non-today branch below,
        // setLastPingTime overwrites it with the server time, so the order of these calls decides
        // the final text.
        bindStatusFields(device, position, todayReport);



        // In today-report mode the whole fuel block is hidden. Otherwise todayFuel takes
        // precedence over fuel, and a position with only fuel gets a clickable "Get Value" link
        // instead of a number.
        if (todayReport) {
            fuelConsumedContainer.setVisibility(View.GONE);
        } else {
            fuelConsumedContainer.setVisibility(View.VISIBLE);
            if (position.attributesContainskey("todayFuel")) {
                todayFuelContainer.setVisibility(View.VISIBLE);
                averageTodayFuel.setText("~ " + ReportFormats.formatPositionVolume(user, position, "todayFuel", false));
                averageTodayFuel.setTextColor(ContextCompat.getColor(this, R.color.green_dark));
                // Clearing the listener and underline undoes the link state a previous bind may
                // have left on this reused view.
                averageTodayFuel.setOnClickListener(null);
                averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            } else if (position.attributesContainskey("fuel")) {
                todayFuelContainer.setVisibility(View.VISIBLE);
                averageTodayFuel.setText("Get Value");
                // The underline flag is ORed in here and cleared again when the view is switched
                // back to the todayFuel state.
                averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                averageTodayFuel.setTextColor(ContextCompat.getColor(this, R.color.blue_dark));
                // The lambda captures this call's device, so a tap requests fuel for the device
                // bound most recently.
                averageTodayFuel.setOnClickListener(view -> onFuelValueClick(device, view));
            } else {
                todayFuelContainer.setVisibility(View.GONE);
            }
            // Both mileage rows depend only on todayMileageFuelConsumed; the total row reads
            // mileageFuelConsumed and is shown even when that key is absent.
            if(position.attributesContainskey("todayMileageFuelConsumed")){
                todayMileageFuelContainer.setVisibility(View.VISIBLE);
                todayMileageFuel.setText("~ " + ReportFormats.formatPositionVolume(user, position, "todayMileageFuelConsumed", false));
                totalMileageFuelContainer.setVisibility(View.VISIBLE);
                totalMileageFuel.setText("~ " + ReportFormats.formatPositionVolume(user, position, "mileageFuelConsumed", false));
            }else{
                todayMileageFuelContainer.setVisibility(View.GONE);
                totalMileageFuelContainer.setVisibility(View.GONE);
            }
        }



        // The "hours" attribute goes through the same duration formatter as the other time fields.
        totalEngineHours.setText(""+formatDuration(position.getLong("hours")));
        distanceFromLastStop.setText(ReportFormats.formatPositionDistance(user,position,"distanceFromLastStop",true));

        // Max speed and the three daily durations are written regardless of whether their keys
        // exist.
        todayMaxSpeed.setText(ReportFormats.formatSpeed(user, position.getDouble("todayMaxSpeed"), false));
        setDurationText(todayRunningTime, position.getLong("todayRunningTime"));
        setDurationText(todayStoppedTime, position.getLong("todayStoppedTime"));
        setDurationText(todayIdleTime, position.getLong("todayIdleTime"));

        // The ignition block shows when either daily ignition key exists. setSinceText then
        // prefers ignitionOnSince when it is non-zero and falls back to ignitionOffSince.
        if (position.attributesContainskey("todayIgnitionOnTime") ||
                position.attributesContainskey("todayIgnitionOffTime")) {
            ignitionContainer.setVisibility(View.VISIBLE);
            setDurationText(todayIgnitionOnTime, position.getLong("todayIgnitionOnTime"));
            setDurationText(todayIgnitionOffTime, position.getLong("todayIgnitionOffTime"));


            setSinceText(ignitionSinceTime, ignitionSinceText,
                    getString(R.string.erth_ignitionOnSince),
                    getString(R.string.erth_ignitionOffSince),
                    position.getLong("ignitionOnSince"),
                    position.getLong("ignitionOffSince"));

        } else {
            ignitionContainer.setVisibility(View.GONE);
        }

        // Same rule as ignition: either daily AC key reveals the block, and a non-zero acOnSince
        // wins over acOffSince.
        if (position.attributesContainskey("todayAcOnTime") ||
                position.attributesContainskey("todayAcOffTime")) {
            acContainer.setVisibility(View.VISIBLE);
            setDurationText(todayAcOnTime, position.getLong("todayAcOnTime"));
            setDurationText(todayAcOffTime, position.getLong("todayAcOffTime"));
            setSinceText(acSinceTime, acSinceText,
                    getString(R.string.erth_acOnSince),
                    getString(R.string.erth_acOffSince),
                    position.getLong("acOnSince"),
                    position.getLong("acOffSince"));

        } else {
            acContainer.setVisibility(View.GONE);
        }
        
        
        
        // Only the label text differs between the two branches; the values above are already
        // written.
        if (todayReport) {

            txtTodayMaxSpeed.setText(getString(R.string.erth_dayMaxSpeed));
            txtDistance.setText(getString(R.string.erth_day_distance));

            txtTodayAcOnTime.setText(getString(R.string.erth_dayAcOnTime));
            txtTodayAcOffTime.setText(getString(R.string.erth_dayAcOffTime));

            txtTodayIgnitionOnTime.setText(getString(R.string.erth_dayIgnitionOnTime));
            txtTodayIgnitionOffTime.setText(getString(R.string.erth_dayIgnitionOffTime));

            txtTodayMileageFuel.setText(getString(R.string.erth_dayMileageConsumedFuel));
            txtAverageTodayFuel.setText(getString(R.string.erth_dayFuel));

            txtTodayRunningTime.setText(getString(R.string.erth_dayRunningTime));
            txtTodayStoppedTime.setText(getString(R.string.erth_dayStoppedTime));
            txtTodayIdleTime.setText(getString(R.string.erth_dayIdleTime));

            lastPingAgoText.setText(positionTime);
            // The relative time is measured from the GPS fix time using TimeAgo's default
            // messages.
            lastPingAgo.setText(""+TimeAgo.using(position.getFixTime().toDate().getTime()));
            setLastPingTime(ReportFormats.formatTimeInZone(timeZone, position.getFixTime()));

        } else {
            txtTodayMaxSpeed.setText(getString(R.string.erth_todayMaxSpeed));
            txtDistance.setText(getString(R.string.erth_today_distance));

            txtTodayAcOnTime.setText(getString(R.string.erth_todayAcOnTime));
            txtTodayAcOffTime.setText(getString(R.string.erth_todayAcOffTime));

            txtTodayIgnitionOnTime.setText(getString(R.string.erth_todayIgnitionOnTime));
            txtTodayIgnitionOffTime.setText(getString(R.string.erth_todayIgnitionOffTime));

            txtTodayMileageFuel.setText(getString(R.string.erth_todayMileageConsumedFuel));
            txtAverageTodayFuel.setText(getString(R.string.erth_todayFuel));

            txtTodayRunningTime.setText(getString(R.string.erth_todayRunningTime));
            txtTodayStoppedTime.setText(getString(R.string.erth_todayStoppedTime));
            txtTodayIdleTime.setText(getString(R.string.erth_todayIdleTime));

            // This local String shadows the lastPingAgoText TextView field, so the lines below use
            // this. to reach the views. The default "Not found" stays when there is no idle
            // timestamp, and "Running" replaces it when the motion attribute is true.
            String lastPingAgoText = "Not found";
            if (position.getIdleAtTime() != null) {
                if (position.getBooleanValue("motion")) {
                    lastPingAgoText = "Running";
                } else {
                    TimeAgoMessages.Builder mConfigBuilder = new TimeAgoMessages.Builder();
                    // ResourceBundle.getBundle loads the "since_messages" bundle for English and
                    // throws MissingResourceException if it cannot be found.
                    mConfigBuilder.setInnerBundle(ResourceBundle.getBundle("since_messages", Locale.ENGLISH));
                    TimeAgoMessages mConfig = mConfigBuilder.build();
                    lastPingAgoText = TimeAgo.using(position.getIdleAtTime().toDate().getTime(), mConfig);
                    // Any non-null remaining-time text from ExpiryUtils is appended straight after
                    // the relative phrase.
                    String lastUpdateDate = ExpiryUtils.formatRemainingTime(position.getIdleAtTime(), new DateTime());
                    if (lastUpdateDate != null) {
                        lastPingAgoText += lastUpdateDate;
                    }
                }
            }
            this.lastPingAgo.setText(lastPingAgoText);
            // Outside today mode the ping time shown is the server receive time, not the fix time
            // used in today mode.
            setLastPingTime(ReportFormats.formatTimeInZone(timeZone, position.getServerTime()));
            // A non-null status from StatusUtils replaces both the label and the since text
            // computed just above.
            StatusUtils.StatusInfo status = StatusUtils.getStatusInfo(this, user, position);
            if (status != null) {
                this.lastPingAgoText.setText(status.getLabel());
                this.lastPingAgo.setText(status.getSince());
            }
        }
    }

    /**
     * since1 wins whenever it is non-zero. For example, since1 = 0 and since2 = 5 shows message2
     * with formatDuration(5), while since1 = 3 shows message1 with formatDuration(3). Nothing is
     * written when time is null.
     */
    public void setSinceText(TextView time, TextView text, String message1, String message2,
                             long since1, long since2) {
        if (time != null) {
            if (since1 != 0) {
                time.setText("" + ReportFormats.formatDuration(since1));
                text.setText(message1);

            } else {
                time.setText("" + ReportFormats.formatDuration(since2));
                text.setText(message2);
            }
        }
    }

    /**
     * The long argument is a duration passed to ReportFormats.formatDuration; a null view is
     * skipped.
     */
    public void setDurationText(TextView text, long position) {
        if (text != null)
            text.setText("" + ReportFormats.formatDuration(position));
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The privilege flag and time zone are computed once here, so changing the user requires
     * calling this again before the next bind.
     */
    public void setUser(User user) {
        this.user = user;
        showNetworkStatus = UserPermissions.isPrivileged(this.user);
        timeZone = ReportFormats.getUserTimeZone(this.user);
    }

    /**
     * A tracking-only user gets the sheet hidden, plus the compact ping strip when padding is
     * non-zero. Otherwise the strip is hidden and the sheet takes the given state, the hideable
     * flag and a peek height of padding converted from dp to pixels.
     */
    public void configureBottomSheet(boolean hidden, int state, int padding) {
        mapPadding = padding;
        if (user.getBoolean("ui.trackingOnly")) {
            hideBottomSheet(null);
            if (padding != 0) {
                setPingOnlyLayoutVisibility(View.VISIBLE);
            }
        } else {
            setPingOnlyLayoutVisibility(View.GONE);
            bottomSheetBehavior.setState(state);
            bottomSheetBehavior.setHideable(hidden);
            bottomSheetBehavior.setPeekHeight(dpToPx(padding));
        }
    }

    /**
     * Repeats the tracking-only decision using the padding stored by configureBottomSheet, so
     * calling it before that method sees a padding of 0 and leaves the strip hidden. Other users
     * get the sheet expanded.
     */
    public void setMap(GoogleMap map) {
        if (user.getBoolean("ui.trackingOnly")) {
            hideBottomSheet(map);
            if (mapPadding != 0) {
                setPingOnlyLayoutVisibility(View.VISIBLE);
            }
        } else {
            setPingOnlyLayoutVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * These ReportView callbacks, and the others in this class, do nothing here; subclasses
     * override the ones they need.
     */
    @Override
    public void showPositionReports(List<Position> positionList) {
    }

    @Override
    public void showEventReports(List<Event> eventList) {
    }

    @Override
    public void showPositionTrail(List<Position> positions) {
    }

    @Override
    public void showSummaryReports(List<SummaryReport> summaryReportList) {

    }

    @Override
    public void showSummaryList(List<SummaryReport> summaries) {
    }

    @Override
    public void showStopList(List<StopReport> stops) {
    }

    @Override
    public void showTripReports(List<TripReport> tripReportList) {
    }

    @Override
    public void showEventList(List<Event> events) {
    }

    @Override
    public void showStopReports(List<StopReport> stopReportList) {
    }

    @Override
    public void showStopSummary(List<StopReport> summary) {
    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReportList) {

    }

    @Override
    public void showPositionList(List<Position> positions) {
    }

    /**
     * The callback is added to the behavior on every call, so calling this twice registers two
     * listeners that each scroll the camera.
     */
    public void setBottomSheetCallback(GoogleMap map) {
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // While the sheet settles fully open or closed, notify and shift the map camera
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    // Offsets are compared exactly to 1 and 0 and only while settling. Expanding
                    // scrolls the camera by the dp-converted yOffset and collapsing by xOffset,
                    // and the sheetExpanded guard stops a repeat scroll in the same direction.
                    if (slideOffset == 1 && !sheetExpanded) {
                        sheetExpanded = true;
                        onSheetExpandChanged(true);

                        if (map != null) {
                            map.animateCamera(CameraUpdateFactory
                                    .scrollBy(0, dpToPx(MapCameraUtils.yOffset)));
                        }
                    } else if (slideOffset == 0 && sheetExpanded) {
                        sheetExpanded = false;
                        onSheetExpandChanged(false);

                        if (map != null) {
                            map.animateCamera(CameraUpdateFactory
                                    .scrollBy(0, dpToPx(MapCameraUtils.xOffset)));
                        }
                    }
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }
        });
    }

    /**
     * Called from onSlide with true when the sheet settles open and false when it settles closed,
     * once per transition.
     */
    protected abstract void onSheetExpandChanged(boolean expanded);

    /**
     * The map argument is not read; only the behavior's state changes.
     */
    public void hideBottomSheet(GoogleMap map) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Folds the sheet down to its peek height; the map argument is not used.
     */
    public void collapseBottomSheet(GoogleMap map) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * initBeforeLayout must run before setContentView so layoutId is valid.
     * BottomSheetBehavior.from needs bottom_sheet, which exists only after ButterKnife.bind, and
     * it throws if that view is not a direct child of a CoordinatorLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeLayout();
        setContentView(layoutId);
        ButterKnife.bind(this);

        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
    }

    /**
     * Truncates the current local time to the start of its minute; for example, 10:42:37.512
     * becomes 10:42:00.000.
     */
    protected DateTime getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateTime(calendar.getTime());
    }

    @Override
    public void showTripList(List<TripReport> trips) {
    }

    protected abstract void initBeforeLayout();

    @Override
    public void showTripSummary(List<TripReport> summary) {
    }

    /**
     * Returns midnight at the start of the current day in the default zone, not the current
     * instant; for example, 14:05 gives 00:00 of the same date.
     */
    protected DateTime getCurrentTime() {
        return new DateTime().withTimeAtStartOfDay();
    }

    @Override
    public void showEventSummary(List<Event> summary) {
    }

    /**
     * Invoked when the user taps the "Get Value" fuel link created in bindPosition.
     */
    protected abstract void requestFuelValue(Device device);

    public String formatDuration(long position) {
        return ReportFormats.formatDuration(position);
    }

    /**
     * Speed, ping header and status icons are set here. For a privileged user, an invalid fix that
     * is also lagging gets the combined header, either one alone gets its own header, and neither
     * gets the plain one; non-privileged users always see the plain header.
     */
    public void bindStatusFields(Device device, Position position, boolean todayReport) {
        boolean hideStatus = !showNetworkStatus;

        speed.setText(ReportFormats.formatPositionSpeed(user, position, false));
        lastPingTime.setText(ReportFormats.formatTimeInZone(timeZone, position.getFixTime()));
        boolean isInvalid = !position.getValid();
        boolean isLagging = position.getBoolean("deviceLagging");
        String lastPingMessage;
        if ((isInvalid || isLagging) && UserPermissions.isPrivileged(user)) {
            if (isInvalid && isLagging)
                lastPingMessage = getString(R.string.erth_ping_time_invalid_lagging);
            else if (isInvalid)
                lastPingMessage = getString(R.string.erth_ping_time_invalid);
            else
                lastPingMessage = getString(R.string.erth_ping_time_lagging);
        } else
            lastPingMessage = getString(R.string.erth_ping_time);

        setLastPingTimeHeader(lastPingMessage);

        updateAttributeToggle(position, ignitionToggle, "ignition",
                R.drawable.ignition_on, R.drawable.ignition_off, false);
        updateAttributeToggle(position, batteryToggle, "charge",
                R.drawable.battery_charge, R.drawable.battery_discharge, false);
        updateAttributeToggle(position, acToggle, "ac",
                R.drawable.ac_on, R.drawable.ac_off, false);
        updateAttributeToggle(position, doorToggle, "door",
                R.drawable.door_close, R.drawable.door_open, false);
        // Satellite and online icons are hidden only when the user is not privileged and the
        // report.showNetworkStatus setting is off. The lock icon is hidden unless the device has
        // commandPermission, and also when the blocked key is absent.
        updateValidToggle(validToggle, position.getValid(),
                R.drawable.ic_satellite_on, R.drawable.ic_satellite_off,
                hideStatus && !user.getBoolean("report.showNetworkStatus"));
        updateAttributeToggle(position, onlineToggle, "deviceOnline",
                R.drawable.ic_device_online, R.drawable.ic_device_offline,
                hideStatus && !user.getBoolean("report.showNetworkStatus"));
        updateAttributeToggle(position, lockToggle, "blocked",
                R.drawable.locked, R.drawable.unlocked,
                !device.getBoolean("commandPermission"));
    }

    @Override
    public void showSummaryDetails(List<SummaryReport> summaryReportList) {
    }
}
