/*
 * Shows the live-location sharing durations as list rows in the share-time layout, each labelled
 * with its LiveLocationShareTime title.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.LiveLocationShareTime;

import java.util.List;

public class DeviceLiveLocationOptionsQuickAdapter extends BaseQuickAdapter<LiveLocationShareTime, BaseViewHolder> {
    public DeviceLiveLocationOptionsQuickAdapter(List<LiveLocationShareTime> data) {
        super(R.layout.erth_list_item_location_share_time, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveLocationShareTime item) {
        // Only the title is bound, so two options with the same title look identical in the list.
        holder.setText(R.id.title, item.getTitle());
    }
}
