/*
 * Lists Command items as rows in the commands layout, one per command, showing each command's
 * description.
 */
package in.norvano.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Command;

import java.util.List;

public class DeviceCommandsQuickAdapter extends BaseQuickAdapter<Command, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's data, and rows follow its order.
     */
    public DeviceCommandsQuickAdapter(List<Command> data) {
        super(R.layout.erth_list_item_commands, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Command item) {
        holder.setText(R.id.command, item.getDescription());
    }
}
