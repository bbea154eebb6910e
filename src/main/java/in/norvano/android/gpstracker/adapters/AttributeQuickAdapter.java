/*
 * Shows Attribute items as rows built from the shared devices row layout, filling only the name
 * view with each attribute's description.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public class AttributeQuickAdapter extends BaseQuickAdapter<Attribute, BaseViewHolder> {
    public AttributeQuickAdapter(List<Attribute> data) {
        super(R.layout.erth_list_item_devices, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Attribute item) {
        // Only txtName is set, so any other view in the reused layout keeps the state its layout
        // gives it.
        holder.setText(R.id.txtName, item.getDescription());
    }
}
