/*
 * Lists devices with their name, category and, when present, creation and expiration times
 * formatted for the given user, and filters them by device name through the shared
 * JackQuickAdapter matching.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.List;

public class DeviceExpireAdapter extends JackQuickAdapter<Device> {
    private final User user;

    public DeviceExpireAdapter(User user, List<Device> data) {
        super(R.layout.erth_list_item_my_expired_devices, data);
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder holder, Device item) {
        holder.setText(R.id.txtName, item.getName())
                .setText(R.id.txtVehicleCategory, "Category: " + item.getCategory());
        // Visibility is set in both branches because rows are recycled, so a device without a
        // creation time does not keep the previous device's line.
        if (!EmptyUtils.isEmptyObject(item.getCreationTime())) {
            holder.setVisible(R.id.txtCreation, true);
            holder.setText(R.id.txtCreation, "Creation Time: " + ReportFormats.formatTimeForUser(this.user, item.getCreationTime()));
        } else {
            holder.setVisible(R.id.txtCreation, false);
        }
        if (!EmptyUtils.isEmptyObject(item.getExpiryTimeIncludingPreExpiry())) {
            holder.setVisible(R.id.txtExpiration, true);
            holder.setText(R.id.txtExpiration, "Expiration Time: " + ReportFormats.formatTimeForUser(this.user, item.getExpiryTimeIncludingPreExpiry()));
        } else {
            holder.setVisible(R.id.txtExpiration, false);
        }
    }

    @Override
    boolean matches(Device item, String constraint) {
        // Only the name is searched; category and times play no part in filtering.
        return containsText(item.getName(), constraint);
    }

}
