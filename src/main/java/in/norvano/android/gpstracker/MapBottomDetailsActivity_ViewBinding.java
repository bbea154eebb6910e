package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

/**
 * Assigns each view field of the activity from the given root view; each string names the field
 * for the message used when a lookup fails.
 */
public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * Every field is bound here, so a layout missing any of these ids, or holding one with another
     * view type, fails in this constructor.
     */
    public MapBottomDetailsActivity_ViewBinding(MapBottomDetailsActivity activity, View view) {
        super(activity, view.getContext());
        // The fields bound with d here (bottom sheet, lastPingTime, speed and the toggle icons)
        // use a different lookup from those bound with b, so keep each field on the call it uses
        // now.
        activity.bottom_sheet = c_2.d(view, R.ViewIds.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        activity.lastPingTime = c_2.d(view, R.ViewIds.lastPingTime, "field 'lastPingTime'", TextView.class);
        activity.lastPingTimeHeader = c_2.b(view, R.ViewIds.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        activity.lastPingTimeOnly = c_2.b(view, R.ViewIds.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        activity.lastPingTimeHeaderOnly = c_2.b(view, R.ViewIds.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        activity.lastPingAgo = c_2.b(view, R.ViewIds.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        activity.lastPingAgoText = c_2.b(view, R.ViewIds.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        activity.odometer = c_2.b(view, R.ViewIds.odometer, "field 'odometer'", TextView.class);
        activity.speed = c_2.d(view, R.ViewIds.speed, "field 'speed'", TextView.class);
        activity.distance = c_2.b(view, R.ViewIds.distance, "field 'distance'", TextView.class);
        activity.txtDistance = c_2.b(view, R.ViewIds.txtDistance, "field 'txtDistance'", TextView.class);
        activity.customKey1 = c_2.b(view, R.ViewIds.customKey1, "field 'customKey1'", TextView.class);
        activity.customKey2 = c_2.b(view, R.ViewIds.customKey2, "field 'customKey2'", TextView.class);
        activity.txtFuel = c_2.b(view, R.ViewIds.txtFuel, "field 'txtFuel'", TextView.class);
        activity.averageTodayFuel = c_2.b(view, R.ViewIds.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        activity.txtAverageTodayFuel = c_2.b(view, R.ViewIds.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        activity.totalMileageFuel = c_2.b(view, R.ViewIds.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);
        activity.todayMileageFuel = c_2.b(view, R.ViewIds.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        activity.txtTodayMileageFuel = c_2.b(view, R.ViewIds.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);
        activity.totalEngineHours = c_2.b(view, R.ViewIds.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        activity.todayStoppedTime = c_2.b(view, R.ViewIds.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        activity.txtTodayStoppedTime = c_2.b(view, R.ViewIds.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);
        activity.todayRunningTime = c_2.b(view, R.ViewIds.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        activity.txtTodayRunningTime = c_2.b(view, R.ViewIds.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);
        activity.todayIgnitionOnTime = c_2.b(view, R.ViewIds.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        activity.txtTodayIgnitionOnTime = c_2.b(view, R.ViewIds.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);
        activity.todayIgnitionOffTime = c_2.b(view, R.ViewIds.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        activity.txtTodayIgnitionOffTime = c_2.b(view, R.ViewIds.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);
        activity.ignitionSinceTime = c_2.b(view, R.ViewIds.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        activity.ignitionSinceText = c_2.b(view, R.ViewIds.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);
        activity.todayAcOnTime = c_2.b(view, R.ViewIds.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        activity.txtTodayAcOnTime = c_2.b(view, R.ViewIds.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);
        activity.todayAcOffTime = c_2.b(view, R.ViewIds.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        activity.txtTodayAcOffTime = c_2.b(view, R.ViewIds.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);
        activity.acSinceTime = c_2.b(view, R.ViewIds.acSinceTime, "field 'acSinceTime'", TextView.class);
        activity.acSinceText = c_2.b(view, R.ViewIds.acSinceText, "field 'acSinceText'", TextView.class);
        activity.todayIdleTime = c_2.b(view, R.ViewIds.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        activity.txtTodayIdleTime = c_2.b(view, R.ViewIds.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);
        activity.distanceFromLastStop = c_2.b(view, R.ViewIds.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        activity.todayMaxSpeed = c_2.b(view, R.ViewIds.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        activity.txtTodayMaxSpeed = c_2.b(view, R.ViewIds.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);
        // These status icons are bound as ImageView, so the layout views with these ids must be
        // ImageView or a subclass.
        activity.ignitionToggle = c_2.d(view, R.ViewIds.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        activity.acToggle = c_2.d(view, R.ViewIds.acToggle, "field 'acToggle'", ImageView.class);
        activity.validToggle = c_2.d(view, R.ViewIds.validToggle, "field 'validToggle'", ImageView.class);
        activity.onlineToggle = c_2.d(view, R.ViewIds.onlineToggle, "field 'onlineToggle'", ImageView.class);
        activity.doorToggle = c_2.d(view, R.ViewIds.doorToggle, "field 'doorToggle'", ImageView.class);
        activity.batteryToggle = c_2.d(view, R.ViewIds.batteryToggle, "field 'batteryToggle'", ImageView.class);
        activity.lockToggle = c_2.d(view, R.ViewIds.lockToggle, "field 'lockToggle'", ImageView.class);
        // The containers are bound as LinearLayout, and the activity can show or hide a whole
        // group of rows through them.
        activity.customLinearLayout = c_2.b(view, R.ViewIds.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        activity.todayFuelContainer = c_2.b(view, R.ViewIds.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        activity.totalMileageFuelContainer = c_2.b(view, R.ViewIds.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        activity.todayMileageFuelContainer = c_2.b(view, R.ViewIds.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        activity.fuelConsumedContainer = c_2.b(view, R.ViewIds.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        activity.acContainer = c_2.b(view, R.ViewIds.acContainer, "field 'acContainer'", LinearLayout.class);
        activity.ignitionContainer = c_2.b(view, R.ViewIds.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        activity.bottom_ping_only_layout = c_2.b(view, R.ViewIds.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);
    }
}
