/*
 * Binds each DeviceCumPosition to a home-screen row with a vehicle icon and a name that includes
 * the driver. A row with a position also shows the latest address, time, speed, today's distance
 * and a set of status icons. A row without one shows an expiry or connectivity message with zero
 * speed and distance. The user's time zone, and whether the user's role reveals network icons, are
 * fixed in the constructor. Status icons are read from boolean position attributes through
 * setAttributeToggle, and a speaker icon reads the address aloud through the Speech library.
 */
package in.norvano.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import net.gotev.speech.Speech;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UiHelper;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;

import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class HomeDeviceQuickAdapter extends BaseQuickAdapter<DeviceCumPosition, BaseViewHolder> {


    private final User user;
    private final TimeZone timeZone;
    private final boolean showNetworkStatus;
    private final Context context;

    public HomeDeviceQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.erth_list_item_device_position, data);
        this.user = user;
        timeZone = ReportFormats.getUserTimeZone(user);
        this.context = context;

        // Privileged users always see the satellite and online icons. Other users see them only
        // when their report.showNetworkStatus attribute is true.
        showNetworkStatus = UserPermissions.isPrivileged(user);
    }

    /**
     * Shows resOn or resOff according to toggle, or hides the icon completely when hide is true.
     */
    private void setToggleIcon(BaseViewHolder holder, int viewId, int resOn, int resOff, boolean toggle, boolean hide) {
        ImageView img = holder.getView(viewId);
        if (!hide) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(toggle ? resOn : resOff);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a non-null position, which convert guarantees by calling this only in its position
     * branch. The icon is hidden when hide is true or when the position lacks the key, so a device
     * that never reports "ac" shows no AC icon rather than an off icon.
     */
    private void setAttributeToggle(BaseViewHolder holder, DeviceCumPosition item, int view, String key, int resOn, int resOff, boolean hide) {
        ImageView img = holder.getView(view);
        if (!hide && item.getPosition().attributesContainskey(key)) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(item.getPosition().getBooleanValue(key) ? resOn : resOff);
        } else {
            img.setVisibility(View.GONE);
        }

    }


    private void speakAddress(DeviceCumPosition item, View v) {
        try {
            // Any exception thrown by the speech call is caught and ignored. convert wires this
            // only when the address is non-blank.
            Speech.getInstance().say(""+item.getPosition().getAddress(), new SpeechLogger(this));
        } catch (Exception e) {
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceCumPosition item) {
        helper.setText(R.id.txtName, item.getDeviceNameWithDriver());

        // The icon name comes from the user, the possibly null position and the device, and is
        // then resolved to a drawable id by name.
        String category = VehicleIconResolver.getMarkerIconName(user, item.getPosition(), item.getDevice(), false, false);
        ImageView icon = helper.getView(R.id.img);
        icon.setImageResource(UiHelper.getDrawableId(context, category));


        // The expiry and speaker views are hidden at the start of every bind. Later code may show
        // them again: the no-position branch shows expiry, and a non-blank address shows the
        // speaker. Resetting them first keeps recycled rows from carrying them over.
        TextView txtExpiry = helper.getView(R.id.txtExpiration);
        txtExpiry.setVisibility(View.GONE);

        final ImageView speechAddress = (ImageView) helper.getView(R.id.speechAddress);
        speechAddress.setVisibility(View.GONE);

        if (item.getPosition() != null) {
            helper.getView(R.id.flowLayout).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtPingAddress, "" + item.getPosition().getAddress()).
                    setText(R.id.txtPingTime, ReportFormats.formatTimeInZone(timeZone, item.getPosition().getServerTime())).
                    setText(R.id.speed, ReportFormats.formatPositionSpeed(user, item.getPosition(), true)).
                    setText(R.id.distance, ReportFormats.formatPositionDistance(user, item.getPosition(), "todayDistance", false));


            //#### Attribute toggles start ####//
            setAttributeToggle(helper, item, R.id.ignitionToggle, "ignition", R.drawable.ignition_on, R.drawable.ignition_off, false);
            setAttributeToggle(helper, item, R.id.batteryToggle, "charge", R.drawable.battery_charge, R.drawable.battery_discharge, false);
            setAttributeToggle(helper, item, R.id.acToggle, "ac", R.drawable.ac_on, R.drawable.ac_off, false);
            setAttributeToggle(helper, item, R.id.doorToggle, "door", R.drawable.door_close, R.drawable.door_open, false);
            // Example: a non-privileged user whose report.showNetworkStatus is false gets
            // hideNetwork true, which hides both the satellite and online icons.
            boolean hideNetwork = !showNetworkStatus && !user.getBoolean("report.showNetworkStatus");
            setToggleIcon(helper, R.id.validToggle, R.drawable.ic_satellite_on, R.drawable.ic_satellite_off, item.getPosition().isValid(), hideNetwork);
            setAttributeToggle(helper, item, R.id.onlineToggle, "deviceOnline", R.drawable.ic_device_online, R.drawable.ic_device_offline, hideNetwork);
            // The lock icon appears only when the device's commandPermission attribute is true and
            // the position reports "blocked".
            setAttributeToggle(helper, item, R.id.lockToggle, "blocked", R.drawable.locked, R.drawable.unlocked, !item.getDevice().getBoolean("commandPermission"));

            //#### Attribute toggles end ####//

            if (EmptyUtils.isNotBlank(item.getPosition().getAddress())) {
                speechAddress.setVisibility(View.VISIBLE);
                speechAddress.setOnClickListener(v -> {
                    speakAddress(item, v);
                });
            }
        } else {
            DateTime expiryTimeIncludingPreExpiry = item.getDevice().getExpiryTimeIncludingPreExpiry();
            // An expiry that includes pre-expiry and lies in the past replaces the status line
            // with "Device Expired!". Otherwise the line shows whether the device status is
            // exactly "online".
            if (EmptyUtils.isNotEmptyObject(expiryTimeIncludingPreExpiry) && expiryTimeIncludingPreExpiry.isBeforeNow()) {
                helper.setText(R.id.txtPingAddress, "Device Expired!");
                helper.setText(R.id.txtPingTime, "");
            } else {

                helper.setText(R.id.txtPingAddress,
                        (item.getDevice() != null
                                && item.getDevice().getStatus() != null
                                && item.getDevice().getStatus().equals("online"))
                                ? "Device internet is working" :
                                "Device internet is not working");
                helper.setText(R.id.txtPingTime, "No Data");

            }

            helper.setText(R.id.speed, ReportFormats.formatSpeed(user, 0.0, true));
            // The expiry line is shown whenever an expiry exists, even one still in the future.
            if (EmptyUtils.isNotEmptyObject(item.getDevice().getExpiryTimeIncludingPreExpiry())) {
                helper.setVisible(R.id.txtExpiration, true);
                helper.setText(R.id.txtExpiration, "Expiry: " + ReportFormats.formatTimeForUser(user, item.getDevice().getExpiryTimeIncludingPreExpiry()));
            }
            helper.setText(R.id.distance, ReportFormats.formatDistance(user, 0.0, false));
            // INVISIBLE rather than GONE keeps the space the status icons take in the row.
            helper.getView(R.id.flowLayout).setVisibility(View.INVISIBLE);
        }


    }
}
