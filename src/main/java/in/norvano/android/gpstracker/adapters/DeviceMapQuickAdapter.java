/*
 * Shows device details (name, model, category and phone) in rows of a multi-type list whose items
 * carry their payload as a plain object.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.MultipleItemDeviceOnMap;

public class DeviceMapQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItemDeviceOnMap, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, MultipleItemDeviceOnMap item) {
        // Every item reaching convert must wrap a Device; any other object fails here with a
        // ClassCastException.
        Device device = (Device) item.getObject();
        holder.setText(R.id.txtName, device.getName())
                .setText(R.id.txtDeviceModel, "Model: " + device.getModel())
                .setText(R.id.txtVehicleCategory, "Category: " + device.getCategory())
                .setText(R.id.txtMobileNumber, "Mobile: " + device.getPhone());
    }
    protected DeviceMapQuickAdapter() {
        // No items are supplied at construction; null goes to the base adapter as its data list.
        super(null);
    }
}
