package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.MultipleItemDeviceOnMap;

/**
 * Map popup list of devices; each item's object is cast to Device, so any other object type
 * throws.
 */
public class DeviceMapQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItemDeviceOnMap, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, MultipleItemDeviceOnMap item) {
        Device device = (Device) item.getObject();
        holder.setText(R.ViewIds.txtName, device.getName())
                .setText(R.ViewIds.txtDeviceModel, "Model: " + device.getModel())
                .setText(R.ViewIds.txtVehicleCategory, "Category: " + device.getCategory())
                .setText(R.ViewIds.txtMobileNumber, "Mobile: " + device.getPhone());
    }
    protected DeviceMapQuickAdapter() {
        // Starts with no data; the list is supplied later.
        super(null);
    }
}
