/*
 * Binds each Group to a row showing only its name. The protected constructor passes layout id 0
 * and no data.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Group;

public class GroupQuickAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {


    protected GroupQuickAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Group item) {
        helper.setText(R.id.txtName, item.getName());
    }
}
