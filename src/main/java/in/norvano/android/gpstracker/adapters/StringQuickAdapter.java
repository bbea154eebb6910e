/*
 * Shows a list of strings, one per row, inflating erth_list_item_string for each row and writing
 * the string unchanged into its view with id s.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.List;

public class StringQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringQuickAdapter(List<String> data) {
        super(R.layout.erth_list_item_string, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.s, item);
    }
}
