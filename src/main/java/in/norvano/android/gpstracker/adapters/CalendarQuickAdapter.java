/*
 * Lists the app's own Calendar model items, not java.util.Calendar, as rows in the devices row
 * layout, one name per row.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public class CalendarQuickAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {
    public CalendarQuickAdapter(List<Calendar> data) {
        super(R.layout.erth_list_item_devices, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Calendar item) {
        // The name is written on every bind, so a recycled row never keeps the previous calendar's
        // name.
        holder.setText(R.id.txtName, item.getName());
    }
}
