package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.NearByPOIData;

import java.util.List;

/**
 * Shows each nearby place as a title with an icon.
 */
public class NearbyPoiQuickAdapter extends BaseQuickAdapter<NearByPOIData, BaseViewHolder> {

    public NearbyPoiQuickAdapter(List<NearByPOIData> nearByPOIDataList) {
        super(R.layout.erth_list_item_nearby, nearByPOIDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByPOIData item) {
        // The title id comes from the butterknife R class, not the app's own ids.
        helper.setText(butterknife.R.id.title, item.getTitle());
        helper.setImageResource(R.ViewIds.imageView, item.getResourceId());
    }
}
