/*
 * Binds each nearby point of interest to a list row, setting its title and the image the item
 * supplies.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.NearByPOIData;

import java.util.List;

public class NearbyPoiQuickAdapter extends BaseQuickAdapter<NearByPOIData, BaseViewHolder> {

    public NearbyPoiQuickAdapter(List<NearByPOIData> nearByPOIDataList) {
        super(R.layout.erth_list_item_nearby, nearByPOIDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByPOIData item) {
        helper.setText(R.id.title, item.getTitle());
        // getResourceId is passed straight to setImageResource, so it must return a drawable
        // resource id.
        helper.setImageResource(R.id.imageView, item.getResourceId());
    }
}
