/*
 * Stand-in for AndroidTreeView (com.unnamed.b.atv), written from the app's calls: a node of a
 * tree shown by an AndroidTreeView, with the holder that makes its row.
 */
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeNode {

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private BaseNodeViewHolder viewHolder;
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * The invisible top node; its children are the tree's first level.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.node = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    public Object getValue() {
        return value;
    }

    public List<TreeNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 0 for the root, 1 for its children, and so on.
     */
    public int getLevel() {
        int level = 0;
        for (TreeNode node = parent; node != null; node = node.parent) {
            level++;
        }
        return level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Makes the row of one node. Its view is the row from createNodeView above a container for
     * the children's rows, built the first time it is asked for.
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected AndroidTreeView treeView;
        protected TreeNode node;
        protected Context context;
        protected int containerStyle;
        private View view;
        private View nodeView;
        private LinearLayout nodeItems;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Called with true when the node expands and false when it collapses.
         */
        public void toggle(boolean active) {
        }

        /**
         * Called when the tree's selection mode is switched on or off.
         */
        public void toggleSelectionMode(boolean editModeEnabled) {
        }

        /**
         * The style resource for the container of the children's rows; 0 uses the tree's
         * default.
         */
        public void setContainerStyle(int style) {
            this.containerStyle = style;
        }

        public int getContainerStyle() {
            return containerStyle;
        }

        public void setTreeView(AndroidTreeView treeView) {
            this.treeView = treeView;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            if (view == null) {
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                nodeView = createNodeView(node, (E) node.getValue());
                wrapper.addView(nodeView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                nodeItems = containerStyle != 0
                        ? new LinearLayout(context, null, 0, containerStyle)
                        : new LinearLayout(context);
                nodeItems.setOrientation(LinearLayout.VERTICAL);
                nodeItems.setVisibility(View.GONE);
                wrapper.addView(nodeItems, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = wrapper;
            }
            return view;
        }

        /**
         * The row made by createNodeView, once getView has run.
         */
        public View getNodeView() {
            return nodeView;
        }

        public ViewGroup getNodeItemsView() {
            getView();
            return nodeItems;
        }

        public boolean isInitialized() {
            return view != null;
        }
    }
}
