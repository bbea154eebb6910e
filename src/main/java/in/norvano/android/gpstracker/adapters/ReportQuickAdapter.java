/*
 * Binds report rows of several kinds into one list through BaseQuickAdapter, using a single
 * layout, the viewing user and a map of devices by id. For each item, convert picks a branch by
 * the item's exact runtime class and writes formatted text into that layout's views. Distances,
 * speeds, fuel amounts, times and durations go through ReportFormats, and the user is passed
 * wherever a formatter takes one. Event and Position rows carry only a device id, so their name
 * line is looked up in the map. Rows are recycled, so some branches reset an icon or visibility
 * before choosing a new one.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.BaseActivity;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.BaseReport;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DurationReport;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.HashMap;
import java.util.List;

public class ReportQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Viewing user, passed to every ReportFormats call that takes one, for distance, speed, fuel
     * and time text.
     */
    private final User user;
    /**
     * Maps a device id to its Device. Event and Position rows read their name line from here
     * rather than from the item.
     */
    private final HashMap<Long, Device> devices;

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ReportQuickAdapter(List<T> data, User user, int layoutResId, HashMap<Long, Device> devices) {
        // One layout serves every row, so the caller picks a layout whose view ids match the
        // branch that its items take in convert.
        super(layoutResId, data);
        this.devices = devices;
        this.user = user;
    }

    /**
     * Called for each row as it is bound, with its holder and item. All output goes through the
     * helper's setters.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Each branch compares getClass() with equals, so only exact classes match, and a subclass
        // gets no text from this method. The tests are separate ifs, but an object has one runtime
        // class, so at most one branch runs per item.
        if (item.getClass().equals(SummaryReport.class)) {
            SummaryReport report = (SummaryReport) item;
            helper.setText(R.id.txtName, ((BaseReport) item).getDeviceName());
            helper.setText(R.id.txtDistance, ReportFormats.formatDistance(user, report.getDistance(), false));
            helper.setText(R.id.txtMaxSpeed, ReportFormats.formatSpeed(user, report.getMaxSpeed(), false));
            helper.setText(R.id.txtFuel, ReportFormats.formatFuel(user, report.getSpentFuel(), true));
            helper.setText(R.id.txtMileageFuel, ReportFormats.formatFuel(user, report.getMileageFuelConsumed(), true));
            helper.setText(R.id.txtEngineHours, ReportFormats.formatDuration(report.getEngineHours()));
            helper.setText(R.id.txtACHours, ReportFormats.formatDuration(report.getAirConditionerHours()));
            helper.setText(R.id.txtRunningHours, ReportFormats.formatDuration(report.getRunningHours()));
            helper.setText(R.id.txtStoppedHours, ReportFormats.formatDuration(report.getStoppedHours()));
            helper.setText(R.id.txtIdleHours, ReportFormats.formatDuration(report.getIdleHours()));
            helper.setText(R.id.txtOverspeedDuration, ReportFormats.formatDuration(report.getOverspeedDuration()));
            helper.setText(R.id.txtOverspeedDistance, ReportFormats.formatDistance(user, report.getOverspeedDistance(), true));
            // Start and end times are shown only when the summary has a start time, and the end
            // time is not checked on its own. Both views are set visible or hidden on every bind,
            // so a recycled row does not keep the previous row's visibility.
            if (report.getStartTime() != null) {
                helper.setVisible(R.id.txtStartTime, true);
                helper.setVisible(R.id.txtEndTime, true);
                helper.setText(R.id.txtStartTime, ReportFormats.formatTime(user, report.getStartTime()));
                helper.setText(R.id.txtEndTime, ReportFormats.formatTime(user, report.getEndTime()));
            } else {
                helper.setVisible(R.id.txtStartTime, false);
                helper.setVisible(R.id.txtEndTime, false);
            }
        }
        if (item.getClass().equals(TripReport.class)) {
            TripReport report = (TripReport) item;
            helper.setText(R.id.txtName, report.getDeviceName());
            // Trip rows prefix each value with a fixed English label. The duration, AC hours and
            // overspeed lines below take their labels from string resources through mContext
            // instead.
            helper.setText(R.id.txtDistance, "Distance: " + ReportFormats.formatDistance(user, report.getDistance(), true));
            helper.setText(R.id.txtMaxSpeed, "Max Speed: " + ReportFormats.formatSpeed(user, report.getMaxSpeed(), false));
            helper.setText(R.id.txtAverageSpeed, "Average Speed: " + ReportFormats.formatSpeed(user, report.getAverageSpeed(), false));
            helper.setText(R.id.txtFuel, "Spent fuel: " + ReportFormats.formatFuel(user, report.getSpentFuel(), true));
            helper.setText(R.id.txtMileageFuel, "Mileage fuel: " + ReportFormats.formatFuel(user, report.getMileageFuelConsumed(), true));
            helper.setText(R.id.txtStartAddress, "Start Address: " + report.getStartAddress());
            helper.setText(R.id.txtEndAddress, "End Address: " + report.getEndAddress());
            helper.setText(R.id.txtStartTime, "Start Time: " + ReportFormats.formatTime(user, report.getStartTime()));
            helper.setText(R.id.txtEndTime, "End Time: " + ReportFormats.formatTime(user, report.getEndTime()));
            helper.setText(R.id.tripDuration, mContext.getResources().getText(R.string.erth_duration) + ": " + ReportFormats.formatDuration(report.getDuration()));
            helper.setText(R.id.txtACHours, mContext.getResources().getText(R.string.reportACHours) + ": " + ReportFormats.formatDuration(report.getAirConditionerHours()));
            helper.setText(R.id.txtOverspeedDuration, mContext.getResources().getText(R.string.erth_overspeedDuration) + ": " + ReportFormats.formatDuration(report.getOverspeedDuration()));
            helper.setText(R.id.txtOverspeedDistance, mContext.getResources().getText(R.string.erth_overspeedDistance) + ": " + ReportFormats.formatDistance(user, report.getOverspeedDistance(), true));
        }


        // AC and ignition duration reports share one branch. Both are read through DurationReport
        // for on and off durations plus start and end addresses and times.
        if (item.getClass().equals(AcDurationReport.class) || item.getClass().equals(IgnitionDurationReport.class)) {
            DurationReport report = (DurationReport) item;
            helper.setText(R.id.txtName, report.getDeviceName());
            helper.setText(R.id.txtStartAddress, "Start Address: " + report.getStartAddress());
            helper.setText(R.id.txtEndAddress, "End Address: " + report.getEndAddress());
            helper.setText(R.id.txtStartTime, ReportFormats.formatTime(user, report.getStartTime()));
            helper.setText(R.id.txtEndTime, ReportFormats.formatTime(user, report.getEndTime()));
            helper.setText(R.id.txtOnHours, ReportFormats.formatDuration(report.getOnDuration()));
            helper.setText(R.id.txtOffHours, ReportFormats.formatDuration(report.getOffDuration()));
        }

        // Stop rows hide the distance, max speed, average speed and fuel views. They label the
        // start and end times as arrival and departure.
        if (item.getClass().equals(StopReport.class)) {
            StopReport report = (StopReport) item;

            helper.setText(R.id.txtName, report.getDeviceName());
            helper.getView(R.id.txtDistance).setVisibility(View.GONE);
            helper.getView(R.id.txtMaxSpeed).setVisibility(View.GONE);
            helper.getView(R.id.txtAverageSpeed).setVisibility(View.GONE);
            helper.getView(R.id.txtFuel).setVisibility(View.GONE);
            helper.setText(R.id.txtAddress, "Address: " + report.getAddress());
            helper.setText(R.id.txtStartTime, "Arrival Time: " + ReportFormats.formatTime(user, report.getStartTime()));
            helper.setText(R.id.txtEndTime, "Departure Time: " + ReportFormats.formatTime(user, report.getEndTime()));
            helper.setText(R.id.stopDuration, mContext.getResources().getText(R.string.erth_duration) + ": " + ReportFormats.formatDuration(report.getDuration()));
            helper.setText(R.id.txtACHours, mContext.getResources().getText(R.string.reportACHours) + ": " + ReportFormats.formatDuration(report.getAirConditionerHours()));
        }


        // Event rows show a device name, an event text and the server time. A switch on the event
        // type then picks an icon and an optional details line.
        if (item.getClass().equals(Event.class)) {
            Event event = (Event) item;
            // The name comes from the devices map, keyed by the event's device id.
            helper.setText(R.id.txtName, devices.get(event.getDeviceId()).getName());
            // A "template" attribute takes precedence over the show name: an event whose
            // attributes hold template "X" is shown as "Event: X".
            String text = event.attributesContainskey("template")
                    ? event.getString("template") : event.getShowName();
            helper.setText(R.id.txtEventType, "Event: " + text);
            helper.setText(R.id.txtPingTime, "Ping Time: " + ReportFormats.formatTime(user, event.getServerTime()));
            // Defaults for a recycled row: the alarm line is hidden and the icon is reset to the
            // info drawable. Only the alarm case shows the alarm line again, and only the cases
            // that set their own icon replace it.
            helper.getView(R.id.alarmType).setVisibility(View.GONE);
            ImageView eventAbbreviationImageView = helper.getView(R.id.eventAbbreviation);
            eventAbbreviationImageView.setImageResource(R.drawable.ic_info_black_24dp);
            // When the type is null the switch is skipped, so only the defaults above apply.
            if (event.getType() != null) {
                switch (event.getType()) {
                    case "commandSend":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // Any exception raised while building the command text hides the details
                        // line instead of propagating out of convert.
                        try {
                            helper.setText(R.id.txtEventDetails, BaseActivity.getStringResourceByName(mContext, event.getString("cmdType")) + " command sent by " + event.getString("cmdSendByName"));
                        } catch (Exception e) {
                            helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        }
                        break;
                    case "alarm":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        helper.getView(R.id.alarmType).setVisibility(View.VISIBLE);
                        // The raw alarm attribute string is shown as the type, and the icon
                        // changes to the bell.
                        helper.setText(R.id.alarmType, "Type: " + event.getString("alarm"));
                        eventAbbreviationImageView.setImageResource(R.drawable.ic_alarm_bell);
                        break;

                    case "deviceOverspeed":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The speed shown comes from the event's "speed" attribute and is
                        // formatted like every other speed for the user.
                        helper.setText(R.id.txtEventDetails, "Overspeed Value: " + ReportFormats.formatSpeed(user, event.getDouble("speed"), false));
                        break;

                    case "ignitionOn":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.ignition_on);
                        break;

                    case "ignitionOff":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.ignition_off);
                        break;

                    case "driverChanged":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.ic_driver);
                        break;

                    case "deviceOverstay":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The detection time attribute is printed unchanged with a minutes suffix:
                        // overstayDetectTime 30 gives "Overstayed more than 30 mins". The idle
                        // case below works the same way with idleDetectTime.
                        helper.setText(R.id.txtEventDetails, "Overstayed more than " + event.getInteger("overstayDetectTime") + " mins");
                        break;

                    case "deviceIdle":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEventDetails, "Idle more than " + event.getInteger("idleDetectTime") + " mins");
                        break;

                    case "commandResult":
                        // The result text is shown only to users who pass
                        // UserPermissions.canViewCommandResults. The locked icon is set in both
                        // cases.
                        if (UserPermissions.canViewCommandResults(user)) {
                            helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                            helper.setText(R.id.txtEventDetails, "Result:" + event.getString("result"));
                        } else {
                            helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        }
                        eventAbbreviationImageView.setImageResource(R.drawable.locked);
                        break;

                    case "deviceFuelDrop":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // Fuel drop and refuel read different attributes, fuelDropped and
                        // fuelGained, and otherwise differ only in label and icon.
                        helper.setText(R.id.txtEventDetails, "Fuel Drop: " + ReportFormats.formatFuel(user, event.getDouble("fuelDropped"), true));
                        eventAbbreviationImageView.setImageResource(R.drawable.ic_fuel_red);
                        break;

                    case "deviceRefuel":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEventDetails, "Fuel Gain: " + ReportFormats.formatFuel(user, event.getDouble("fuelGained"), true));
                        eventAbbreviationImageView.setImageResource(R.drawable.ic_fuel);
                        break;

                    case "acOn":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.ac_on);
                        break;

                    case "acOff":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.ac_off);
                        break;

                    case "doorOpen":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.door_open);
                        break;

                    case "doorClosed":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventAbbreviationImageView.setImageResource(R.drawable.door_close);
                        break;

                    // Unlisted types hide the details line and keep the default info icon.
                    default:
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        break;
                }
            }
        }

        // Position rows format distance and odometer with the same formatter from two different
        // attributes, "distance" and "totalDistance". Latitude and longitude are appended as raw
        // numbers.
        if (item.getClass().equals(Position.class)) {
            Position position = (Position) item;
            helper.setText(R.id.txtName, devices.get(position.getDeviceId()).getName());
            helper.setText(R.id.txtDistance, "Distance: " + ReportFormats.formatPositionDistance(user, position, "distance", true));
            helper.setText(R.id.txtSpeed, "Speed: " + ReportFormats.formatPositionSpeed(user, position, false));
            helper.setText(R.id.txtOdometer, "Odometer: " + ReportFormats.formatPositionDistance(user, position, "totalDistance", true));
            helper.setText(R.id.txtPingAddress, "Address: " + position.getAddress());
            helper.setText(R.id.txtLatitude, "Latitude: " + position.getLatitude());
            helper.setText(R.id.txtLongitude, "Longitude: " + position.getLongitude());
            // The ping time uses a position-specific formatter that takes the whole position
            // rather than a single time value.
            helper.setText(R.id.txtPingTime, "Ping Time: " + ReportFormats.formatPositionTime(user, position));
        }

    }
}
