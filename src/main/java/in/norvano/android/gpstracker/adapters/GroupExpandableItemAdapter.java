/*
 * Shows groups in a two-level expandable list. Rows of view type 0 are GroupLevel0Item headers
 * that wrap a Group, and rows of view type 1 are Group children. Tapping a header's arrow toggles
 * it through the base adapter's expand and collapse, using the row's position at tap time. Add,
 * menu and row taps are forwarded to the GroupActionListener set through setListener. That
 * listener is called without a null check, so it must be set before the user can tap. The
 * constructor is protected and passes no data, so instances come from subclasses.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.GroupLevel0Item;

public class GroupExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private GroupActionListener listener;

    public interface GroupActionListener {
        void onEditGroup(Group group);

        void onAddGroup(Group group);

        void onGroupMenu(Group group, View anchorView);
    }

    protected GroupExpandableItemAdapter() {
        super(null);
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItem) {
        // The view type decides the cast: type 0 must be a GroupLevel0Item and type 1 must be a
        // Group, otherwise the cast throws. Any other type is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                GroupLevel0Item groupItem = (GroupLevel0Item) multiItem;
                helper.setText(R.id.txtName, groupItem.getGroup().getName())
                        .setImageResource(R.id.iv, groupItem.isExpanded() ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_forward_black_24dp);

                helper.getView(R.id.iv).setOnClickListener(v -> {
                    onExpandClick(helper, groupItem, v);
                });
                helper.getView(R.id.add).setOnClickListener(v -> {
                    onAddClick(groupItem, v);
                });
                ImageView iconMenu = helper.getView(R.id.attribute_menu);
                // The menu icon itself is passed on as the anchor view.
                iconMenu.setOnClickListener(v -> {
                    onMenuClick(groupItem, iconMenu, v);
                });
                // Tapping the header row outside its buttons opens the group for editing, just as
                // tapping a child row does.
                helper.itemView.setOnClickListener(v -> {
                    onItemClick(groupItem, v);
                });
                break;
            case 1:
                Group group = (Group) multiItem;
                helper.setText(R.id.txtName, group.getName());
                helper.itemView.setOnClickListener(v -> {
                    onGroupClick(group, v);
                });
                ImageView attributeMenu = helper.getView(R.id.attribute_menu);
                attributeMenu.setOnClickListener(v -> {
                    onGroupMenuClick(group, attributeMenu, v);
                });
                break;
        }
    }

    private void onExpandClick(BaseViewHolder helper, GroupLevel0Item item, View v) {
        // The position is read at tap time rather than captured at bind time, so it stays correct
        // after other headers above this one have expanded or collapsed.
        int pos = helper.getAdapterPosition();
        if (item.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }

    private void onAddClick(GroupLevel0Item item, View v) {
        listener.onAddGroup(item.getGroup());
    }

    private void onMenuClick(GroupLevel0Item item, ImageView iconMenu, View v) {
        listener.onGroupMenu(item.getGroup(), iconMenu);
    }

    private void onItemClick(GroupLevel0Item item, View v) {
        listener.onEditGroup(item.getGroup());
    }

    private void onGroupClick(Group item, View v) {
        listener.onEditGroup(item);
    }

    private void onGroupMenuClick(Group item, ImageView iconMenu, View v) {
        listener.onGroupMenu(item, iconMenu);
    }
}
