package in.norvano.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A named group of devices. A group with a groupId of 0 is a company at the top level; a group with
 * a parent groupId is a branch of that group. In the two-level group list a group is a child row,
 * item type 1, under a GroupLevel0Item header of type 0.
 */
public class Group extends GroupedModel implements MultiItemEntity {

    private String name;

    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
