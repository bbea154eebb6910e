/*
 * Renders each device with its latest position as a list row and lets the list be filtered by
 * text. convert picks one of two layouts: with a position it shows address, time, speed, distance
 * and attribute icons, and without one it shows expiry or connectivity text with zero speed and
 * distance. Which status icons appear depends on a privilege flag taken once from the user at
 * construction, on a user setting and on a device flag. Tapping the speaker icon reads the address
 * aloud through the Speech library, with a SpeechCallback that logs progress.
 */
package in.norvano.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import net.gotev.speech.Speech;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UiHelper;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;

import java.util.List;

import org.joda.time.base.AbstractInstant;

public class DeviceCumPositionQuickAdapter extends JackQuickAdapter<DeviceCumPosition> {
    private final User user;
    private final Context context;
    private final boolean isAdmin;

    public DeviceCumPositionQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.erth_list_item_device_position, data);
        this.user = user;
        this.context = context;
        // Computed once here, so a later change to the user's permissions reaches rows only when a
        // new adapter is built.
        this.isAdmin = UserPermissions.isPrivileged(user);
    }

    /**
     * Shows onIcon or offIcon according to value, or hides the view when hide is true, in which
     * case value is not looked at.
     */
    private void setToggleIcon(BaseViewHolder holder, int id, int onIcon, int offIcon, boolean value, boolean hide) {
        ImageView imageView = holder.getView(id);
        if (!hide) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(value ? onIcon : offIcon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Like setToggleIcon, but the state comes from a boolean position attribute; the icon is
     * hidden when hide is true or the position lacks the key, so a device that never reports "ac"
     * shows no AC icon. Needs a non-null position.
     */
    private void setAttributeToggle(BaseViewHolder holder, DeviceCumPosition item, int id, String key, int onIcon, int offIcon, boolean hide) {
        ImageView imageView = holder.getView(id);
        if (!hide && item.getPosition().attributesContainskey(key)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getPosition().getBooleanValue(key) ? onIcon : offIcon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception thrown while starting speech is caught and ignored, leaving the row as it was.
     */
    private void speakAddress(DeviceCumPosition item, View view) {
        try {
            Speech.getInstance()
                    .say("" + item.getPosition().getAddress(), new SpeechCallback(this));
        } catch (Exception e) {

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceCumPosition item) {
        holder.setText(R.id.txtName, item.getDeviceNameWithDriver());
        String iconName = VehicleIconResolver
                .getMarkerIconName(this.user, item.getPosition(), item.getDevice(), false, false);

        ImageView img = holder.getView(R.id.img);
        int drawableid = UiHelper.getDrawableId(context, iconName);
        img.setImageResource(drawableid);

        // Expiry text and the speech button are hidden at the start of every bind because rows are
        // reused; each branch shows them again only when its own conditions hold.
        TextView txtExpiration = holder.getView(R.id.txtExpiration);
        txtExpiration.setVisibility(View.GONE);

        ImageView speechAddress = holder.getView(R.id.speechAddress);
        speechAddress.setVisibility(View.GONE);

        if (item.getPosition() != null) {
            holder.getView(R.id.flowLayout).setVisibility(View.VISIBLE);
            holder.setText(R.id.distance, ReportFormats.formatPositionDistance(user, item.getPosition(), "todayDistance", false));
            holder.setText(R.id.txtPingAddress, item.getPosition().getAddress() + "")
                    .setText(R.id.txtPingTime, ReportFormats.formatServerTime(user, item.getPosition()))
                    .setText(R.id.speed, ReportFormats.formatPositionSpeed(user, item.getPosition(), true));

            setAttributeToggle(holder, item, R.id.ignitionToggle, "ignition", R.drawable.ignition_on, R.drawable.ignition_off, false);
            setAttributeToggle(holder, item, R.id.batteryToggle, "charge", R.drawable.battery_charge, R.drawable.battery_discharge, false);

            setAttributeToggle(holder, item, R.id.acToggle, "ac", R.drawable.ac_on, R.drawable.ac_off, false);
            setAttributeToggle(holder, item, R.id.doorToggle, "door", R.drawable.door_close, R.drawable.door_open, false);

            // The satellite and online icons show for privileged users, or for other users whose
            // "report.showNetworkStatus" setting is true.
            boolean showStatusStatuses = isAdmin || user.getBoolean("report.showNetworkStatus");
            setToggleIcon(holder, R.id.validToggle, R.drawable.ic_satellite_on, R.drawable.ic_satellite_off, item.getPosition().isValid(), (!showStatusStatuses));
            setAttributeToggle(holder, item, R.id.onlineToggle, "deviceOnline", R.drawable.ic_device_online, R.drawable.ic_device_offline, (!showStatusStatuses));
            // The lock icon is hidden when the device's "commandPermission" flag is false;
            // otherwise it follows the position's "blocked" attribute when present.
            setAttributeToggle(holder, item, R.id.lockToggle, "blocked", R.drawable.locked, R.drawable.unlocked, item.getDevice().getBoolean("commandPermission") == false);

            // The speaker button appears only for a non-blank address; the listener captures this
            // bind's item, and a later bind of the same row replaces it.
            if (EmptyUtils.isNotBlank(item.getPosition().getAddress())) {
                speechAddress.setVisibility(View.VISIBLE);
                speechAddress.setOnClickListener(v -> speakAddress(item, v));
            }
        } else {
            // With no position, the row falls back to device-level facts: an expiry line when an
            // expiry time exists, then expired or connectivity text.
            AbstractInstant expiryTime = item.getDevice().getExpiryTimeIncludingPreExpiry();
            if (EmptyUtils.isNotEmptyObject(expiryTime)) {
                txtExpiration.setVisibility(View.VISIBLE);
                txtExpiration.setText("Expiry: " + ReportFormats.formatTimeForUser(this.user, item.getDevice().getExpiryTimeIncludingPreExpiry()));
            }

            // Expired text replaces the connectivity text only when there is an expiry time and
            // it is before now.
            if (EmptyUtils.isNotEmptyObject(expiryTime) && expiryTime.isBeforeNow()) {
                holder.setText(R.id.txtPingAddress, "Device Expired!")
                        .setText(R.id.txtPingTime, "");
            } else {
                // Only a device status exactly equal to "online" counts as working; a null device
                // or a null or other status gives the not-working text.
                holder.setText(R.id.txtPingAddress, (item.getDevice() != null && item.getDevice().getStatus() != null && item.getDevice().getStatus().equals("online")) ? "Device internet is working" : "Device internet is not working")
                        .setText(R.id.txtPingTime, "No Data");
            }
            // Speed and distance are still filled, as zero in the user's units, so the row does
            // not keep values from the item it showed before.
            holder.setText(R.id.speed, ReportFormats.formatSpeed(this.user, 0.0, true));
            holder.setText(R.id.distance, ReportFormats.formatDistance(this.user, 0.0, false));
            holder.getView(R.id.flowLayout).setVisibility(View.GONE);

        }
    }

    /**
     * A row matches when containsText finds the constraint in the device's name, contact, unique
     * ID or phone, or in the address when there is a position; a null item or device never
     * matches.
     */
    @Override
    boolean matches(DeviceCumPosition item, String constraint) {
        if (item != null && item.getDevice() != null) {
            return containsText(item.getDevice().getName(), constraint)
                    || containsText(item.getDevice().getContact(), constraint)
                    || containsText(item.getDevice().getUniqueId(), constraint)
                    || containsText(item.getDevice().getPhone(), constraint)
                    || (item.getPosition() != null && containsText(item.getPosition().getAddress(), constraint));
        }
        return false;
    }

}
