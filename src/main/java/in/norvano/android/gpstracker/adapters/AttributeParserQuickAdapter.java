/*
 * Binds a list of AttributeParser items to rows, one item per row, showing each item's display
 * name next to its value.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AttributeParser;

import java.util.List;

public class AttributeParserQuickAdapter extends BaseQuickAdapter<AttributeParser, BaseViewHolder> {
    public AttributeParserQuickAdapter(List<AttributeParser> data) {
        super(R.layout.erth_list_item_attribute_parser, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttributeParser item) {
        // Concatenating with "" turns any value type into text, so a null value shows as the word
        // null.
        holder.setText(R.id.txtName, item.getShowName())
                .setText(R.id.txtValue, "" + item.getValue());
    }
}
