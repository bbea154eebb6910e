/*
 * Binds each Driver to a row that shows its name and, on a second line, its unique id prefixed
 * with "Identifier: ".
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Driver;

import java.util.List;

public class DriverQuickAdapter extends BaseQuickAdapter<Driver, BaseViewHolder> {

    public DriverQuickAdapter(List<Driver> data) {
        super(R.layout.erth_list_item_my_drivers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Driver item) {
        helper.setText(R.id.txtName, item.getName()).
                setText(R.id.txtDescription, "Identifier: " + item.getUniqueId());
    }
}
