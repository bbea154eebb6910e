package in.norvano.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Header row of the two-level group list (item type 0): one group, with its sub groups shown under
 * it while it is expanded. It starts collapsed.
 */
public class GroupLevel0Item implements MultiItemEntity, IExpandable<Group> {

    private final Group group;
    private final List<Group> subItems = new ArrayList<>();
    private boolean expanded;

    public GroupLevel0Item(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The live list of sub groups; adding to it adds rows shown on the next expand.
     */
    @Override
    public List<Group> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
