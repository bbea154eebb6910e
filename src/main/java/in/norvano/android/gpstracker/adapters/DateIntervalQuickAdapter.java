/*
 * Renders date-interval choices as list rows in two looks chosen by each item's mode: CUSTOM items
 * show only an indented description, while every other mode shows the description, a divider and a
 * from-to time line.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.List;

public class DateIntervalQuickAdapter extends BaseQuickAdapter<CustomDateTimeInterval, BaseViewHolder> {
    public DateIntervalQuickAdapter(List<CustomDateTimeInterval> data) {
        super(R.layout.erth_list_item_date_intervals, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomDateTimeInterval item) {
        // Both branches set the visibility of all four views, because a recycled row may last have
        // shown the other mode.
        if (item.getDateIntervalMode().equals(DATE_INTERVAL_MODE.CUSTOM)) {
            holder.getView(R.id.txtTimeDesc).setVisibility(View.GONE);
            holder.getView(R.id.horizontal_line_1).setVisibility(View.GONE);
            holder.getView(R.id.txtDescription).setVisibility(View.GONE);
            holder.getView(R.id.txtDescriptionWithMargin).setVisibility(View.VISIBLE);
            holder.setText(R.id.txtDescriptionWithMargin, item.getDescription());
        } else {
            holder.setText(R.id.txtDescription, item.getDescription());
            holder.getView(R.id.txtTimeDesc).setVisibility(View.VISIBLE);
            holder.getView(R.id.txtDescription).setVisibility(View.VISIBLE);
            holder.getView(R.id.txtDescriptionWithMargin).setVisibility(View.GONE);
            holder.getView(R.id.horizontal_line_1).setVisibility(View.VISIBLE);
            // Joins the two descriptions with a spaced dash, so "Today 00:00" and "Today 23:59"
            // give "Today 00:00 - Today 23:59".
            holder.setText(R.id.txtTimeDesc, item.getFromDesc() + " - " + item.getToDesc());
        }
    }
}
