/*
 * Pairs a tree node with a group in one mutable holder; the constructor and setters store both as
 * given, without checking that they refer to the same group.
 */
package in.norvano.android.gpstracker.mvp.model;

public class TreeNodeGroup {

  private TreeNode treeNode;

  private Group group;

  public TreeNodeGroup(TreeNode arcTreeNode,
                       Group group) {
    this.treeNode = arcTreeNode;
    this.group = group;
  }

  public Group getGroup() {
    return group;
  }

  public TreeNode getTreeNode() {
    return treeNode;
  }

  public void setGroup(Group group) {
    this.group = group;
  }

  public void setTreeNode(TreeNode arcTreeNode) {
    this.treeNode = arcTreeNode;
  }
}
