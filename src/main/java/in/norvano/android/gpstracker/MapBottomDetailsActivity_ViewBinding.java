/*
 * Binds the views of MapBottomDetailsActivity's bottom-sheet layout to the activity's fields by
 * id. The constructor hands the activity and the view's context to the parent binding, then looks
 * up each field under the given root view. Butterknife's required lookup throws if the id is
 * absent or the view has another type. The optional lookup leaves the field null when the id is
 * absent. Code reading the optional fields must therefore handle null, because a layout may omit
 * any of them.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * The view must be the root that contains every required id below. Its context, not the
     * activity itself, is what the parent binding receives.
     */
    public MapBottomDetailsActivity_ViewBinding(MapBottomDetailsActivity activity, View view) {
        super(activity, view.getContext());
        // The fields bound with findRequiredViewAsType here (bottom sheet, lastPingTime, speed and
        // the toggle icons) must exist, unlike those bound with findOptionalViewAsType, so keep
        // each field on the call it uses now.
        activity.bottom_sheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        // The quoted "field '...'" text is only used in Butterknife's exception message when the
        // lookup fails, so it should name the field being set.
        activity.lastPingTime = Utils.findRequiredViewAsType(view, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // The ping header, ping-only, ping-ago and odometer views are optional. A layout without
        // them still binds, and those fields stay null.
        activity.lastPingTimeHeader = Utils.findOptionalViewAsType(view, R.id.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        activity.lastPingTimeOnly = Utils.findOptionalViewAsType(view, R.id.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        activity.lastPingTimeHeaderOnly = Utils.findOptionalViewAsType(view, R.id.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        activity.lastPingAgo = Utils.findOptionalViewAsType(view, R.id.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        activity.lastPingAgoText = Utils.findOptionalViewAsType(view, R.id.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        activity.odometer = Utils.findOptionalViewAsType(view, R.id.odometer, "field 'odometer'", TextView.class);
        // Speed is required alongside lastPingTime, so every layout used with this binding must
        // contain a TextView with this id.
        activity.speed = Utils.findRequiredViewAsType(view, R.id.speed, "field 'speed'", TextView.class);
        // Distance and the two custom key labels are optional TextViews.
        activity.distance = Utils.findOptionalViewAsType(view, R.id.distance, "field 'distance'", TextView.class);
        activity.txtDistance = Utils.findOptionalViewAsType(view, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        activity.customKey1 = Utils.findOptionalViewAsType(view, R.id.customKey1, "field 'customKey1'", TextView.class);
        activity.customKey2 = Utils.findOptionalViewAsType(view, R.id.customKey2, "field 'customKey2'", TextView.class);
        // Fuel, average fuel and mileage values and their labels are optional. Each value/label
        // pair can be missing independently.
        activity.txtFuel = Utils.findOptionalViewAsType(view, R.id.txtFuel, "field 'txtFuel'", TextView.class);
        activity.averageTodayFuel = Utils.findOptionalViewAsType(view, R.id.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        activity.txtAverageTodayFuel = Utils.findOptionalViewAsType(view, R.id.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        activity.totalMileageFuel = Utils.findOptionalViewAsType(view, R.id.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);
        activity.todayMileageFuel = Utils.findOptionalViewAsType(view, R.id.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        activity.txtTodayMileageFuel = Utils.findOptionalViewAsType(view, R.id.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);
        // Daily time figures (engine hours, stopped, running, ignition on/off) follow the
        // value-plus-txt-label pattern, all optional.
        activity.totalEngineHours = Utils.findOptionalViewAsType(view, R.id.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        activity.todayStoppedTime = Utils.findOptionalViewAsType(view, R.id.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        activity.txtTodayStoppedTime = Utils.findOptionalViewAsType(view, R.id.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);
        activity.todayRunningTime = Utils.findOptionalViewAsType(view, R.id.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        activity.txtTodayRunningTime = Utils.findOptionalViewAsType(view, R.id.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);
        activity.todayIgnitionOnTime = Utils.findOptionalViewAsType(view, R.id.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        activity.txtTodayIgnitionOnTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);
        activity.todayIgnitionOffTime = Utils.findOptionalViewAsType(view, R.id.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        activity.txtTodayIgnitionOffTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);
        // The ignition-since and AC on/off/since views follow the same optional pattern as the
        // ignition block above.
        activity.ignitionSinceTime = Utils.findOptionalViewAsType(view, R.id.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        activity.ignitionSinceText = Utils.findOptionalViewAsType(view, R.id.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);
        activity.todayAcOnTime = Utils.findOptionalViewAsType(view, R.id.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        activity.txtTodayAcOnTime = Utils.findOptionalViewAsType(view, R.id.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);
        activity.todayAcOffTime = Utils.findOptionalViewAsType(view, R.id.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        activity.txtTodayAcOffTime = Utils.findOptionalViewAsType(view, R.id.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);
        activity.acSinceTime = Utils.findOptionalViewAsType(view, R.id.acSinceTime, "field 'acSinceTime'", TextView.class);
        activity.acSinceText = Utils.findOptionalViewAsType(view, R.id.acSinceText, "field 'acSinceText'", TextView.class);
        // Idle time, distance from last stop and max speed are the last optional TextViews.
        activity.todayIdleTime = Utils.findOptionalViewAsType(view, R.id.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        activity.txtTodayIdleTime = Utils.findOptionalViewAsType(view, R.id.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);
        activity.distanceFromLastStop = Utils.findOptionalViewAsType(view, R.id.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        activity.todayMaxSpeed = Utils.findOptionalViewAsType(view, R.id.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        activity.txtTodayMaxSpeed = Utils.findOptionalViewAsType(view, R.id.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);
        // The seven toggle icons are required ImageViews. A view with one of these ids that is not
        // an ImageView makes the cast in the lookup throw.
        activity.ignitionToggle = Utils.findRequiredViewAsType(view, R.id.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        activity.acToggle = Utils.findRequiredViewAsType(view, R.id.acToggle, "field 'acToggle'", ImageView.class);
        activity.validToggle = Utils.findRequiredViewAsType(view, R.id.validToggle, "field 'validToggle'", ImageView.class);
        activity.onlineToggle = Utils.findRequiredViewAsType(view, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        activity.doorToggle = Utils.findRequiredViewAsType(view, R.id.doorToggle, "field 'doorToggle'", ImageView.class);
        activity.batteryToggle = Utils.findRequiredViewAsType(view, R.id.batteryToggle, "field 'batteryToggle'", ImageView.class);
        activity.lockToggle = Utils.findRequiredViewAsType(view, R.id.lockToggle, "field 'lockToggle'", ImageView.class);
        // The container LinearLayouts are optional, so any code that hides or shows a group of
        // statistics through them must allow for null.
        activity.customLinearLayout = Utils.findOptionalViewAsType(view, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        activity.todayFuelContainer = Utils.findOptionalViewAsType(view, R.id.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        activity.totalMileageFuelContainer = Utils.findOptionalViewAsType(view, R.id.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        activity.todayMileageFuelContainer = Utils.findOptionalViewAsType(view, R.id.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        activity.fuelConsumedContainer = Utils.findOptionalViewAsType(view, R.id.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        activity.acContainer = Utils.findOptionalViewAsType(view, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        activity.ignitionContainer = Utils.findOptionalViewAsType(view, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        // The ping-only layout is the last optional binding. When it is absent, the field stays
        // null.
        activity.bottom_ping_only_layout = Utils.findOptionalViewAsType(view, R.id.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);
    }
}
