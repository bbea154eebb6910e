package in.norvano.android.gpstracker.mvp.model;

/**
 * A model that can belong to a group, such as a device or a branch group under a company group.
 * A groupId of 0 means no parent group.
 */
public class GroupedModel extends ExtendedModel {

    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
