package in.norvano.android.gpstracker.mvp.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Arranges a flat group list into trees: each group becomes a TreeNode under the node of its parent
 * group. The group map holds only the roots, keyed by group id in list order: groups with a
 * groupId of 0, and groups whose parent is not in the list (for example a branch shown to a user
 * who cannot see its company). Walking each root's children reaches every group once.
 */
public class GroupTree {

    private final Map<Long, TreeNode> groupMap = new LinkedHashMap<>();

    /**
     * A null list gives an empty tree. When two groups share an id, the later one wins.
     */
    public GroupTree(List<Group> groups) {
        if (groups == null) {
            return;
        }
        Map<Long, TreeNode> nodes = new HashMap<>();
        for (Group group : groups) {
            nodes.put(group.getId(), new TreeNode(group));
        }
        for (Group group : groups) {
            TreeNode node = nodes.get(group.getId());
            TreeNode parent = group.getGroupId() != 0 && group.getGroupId() != group.getId()
                    ? nodes.get(group.getGroupId()) : null;
            if (parent != null) {
                node.setParent(parent);
            } else {
                groupMap.put(group.getId(), node);
            }
        }
    }

    /**
     * The live map of root nodes; the group screen adds a newly created top-level group to it.
     */
    public Map<Long, TreeNode> getGroupMap() {
        return groupMap;
    }
}
