/*
 * Builds a tree whose nodes each wrap either a device or a group. Links are made from the child
 * side: setParent adds the node to its parent's hash set, and does nothing for a null parent.
 * Duplicates among children are decided by the id-based equals and hashCode.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.Collection;
import java.util.HashSet;

public class TreeNode {

    private Collection<TreeNode> children = new HashSet<>();

    private Device device;
    private Group group;

    TreeNode(Device device) {

        this.device = device;
    }

    public TreeNode(Group group) {

        this.group = group;
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof TreeNode)) {
            return false;
        }

        TreeNode node = (TreeNode) o;

        if (node == this) {
            return true;
        }

        // Two group nodes match on group id alone. A group node never equals a device node, since
        // each constructor fills only one of the two fields.
        if (group != null && node.group != null) {

            return group.getId() == node.group.getId();
        }

        if (device != null && node.device != null) {

            if (device.getId() == node.device.getId())
                return true;
        }

        return false;
    }

    public Collection<TreeNode> getChildren() {

        return children;
    }

    public Device getDevice() {

        return device;
    }

    public Group getGroup() {

        return group;
    }

    @Override
    public int hashCode() {

        return (int) (group == null ? device.getId() : group.getId());
    }

    public void setParent(TreeNode arcTreeNode) {

        if (arcTreeNode != null) {

            arcTreeNode.children.add(this);
        }
    }
}
