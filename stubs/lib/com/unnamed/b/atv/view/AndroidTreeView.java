/*
 * Stand-in for AndroidTreeView (com.unnamed.b.atv), written from the app's calls: shows a tree of
 * TreeNodes as nested rows that expand and collapse.
 */
package com.unnamed.b.atv.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

/**
 * The root's children are the first rows. Children's rows are built when their parent first
 * expands. Nodes without a holder get a row showing their value's text. With auto toggle a tap on
 * a row expands or collapses it; with selection mode the holders are told to show their
 * selection controls; zebra shades every other row.
 */
public class AndroidTreeView {

    private final Context context;
    private final TreeNode root;
    private int defaultContainerStyle;
    private boolean zebra;
    private boolean animate;
    private boolean selectionMode;
    private boolean use2dScroll;
    private boolean autoToggle = true;
    private LinearLayout rootContainer;
    private View scrollView;
    private int rowCount;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultAnimation(boolean animate) {
        this.animate = animate;
    }

    /**
     * The second argument switches on shading of alternate rows in this stub; in the
     * AndroidTreeView library it is applyForRoot, which gives the top-level container the style as
     * well.
     */
    public void setDefaultContainerStyle(int style, boolean zebra) {
        this.defaultContainerStyle = style;
        this.zebra = zebra;
    }

    public void setSelectionModeEnabled(boolean enabled) {
        if (selectionMode == enabled) {
            return;
        }
        // Switching selection mode off leaves every node's selected flag as it was, unlike the
        // library, which deselects all nodes first.
        selectionMode = enabled;
        tellSelectionMode(root);
    }

    private void tellSelectionMode(TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            TreeNode.BaseNodeViewHolder holder = child.getViewHolder();
            if (holder != null && holder.isInitialized()) {
                holder.toggleSelectionMode(selectionMode);
            }
            tellSelectionMode(child);
        }
    }

    public void setUse2dScroll(boolean use2dScroll) {
        this.use2dScroll = use2dScroll;
    }

    public void setUseAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    /**
     * A scroll view holding the first level of rows; made on the first call.
     */
    public View getView() {
        if (rootContainer == null) {
            rootContainer = new LinearLayout(context);
            rootContainer.setOrientation(LinearLayout.VERTICAL);
            // Animation here is a LayoutTransition on each container, in place of the library's
            // own expand and collapse animation of a node's children.
            if (animate) {
                rootContainer.setLayoutTransition(new LayoutTransition());
            }
            for (TreeNode child : root.getChildren()) {
                addRow(rootContainer, child);
            }
        }
        if (scrollView != null) {
            return scrollView;
        }
        ScrollView vertical = new ScrollView(context);
        if (use2dScroll) {
            HorizontalScrollView horizontal = new HorizontalScrollView(context);
            horizontal.addView(rootContainer);
            vertical.addView(horizontal);
        } else {
            vertical.addView(rootContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView = vertical;
        return vertical;
    }

    private void addRow(ViewGroup container, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            holder = new TextRowHolder(context);
            node.setViewHolder(holder);
        }
        if (holder.getContainerStyle() == 0) {
            holder.setContainerStyle(defaultContainerStyle);
        }
        holder.setTreeView(this);
        View view = holder.getView();
        if (animate) {
            ((ViewGroup) holder.getNodeItemsView()).setLayoutTransition(new LayoutTransition());
        }
        View row = holder.getNodeView();
        if (zebra && rowCount++ % 2 == 1) {
            row.setBackgroundColor(Color.argb(20, 0, 0, 0));
        }
        // A tap can only toggle the node; this stub has none of the library's tree-wide or
        // per-node click and long-click listeners.
        row.setOnClickListener(v -> {
            if (autoToggle) {
                toggleNode(node);
            }
        });
        container.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (selectionMode) {
            holder.toggleSelectionMode(true);
        }
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        node.setExpanded(true);
        if (holder == null || !holder.isInitialized()) {
            return;
        }
        ViewGroup items = holder.getNodeItemsView();
        if (items.getChildCount() == 0) {
            for (TreeNode child : node.getChildren()) {
                addRow(items, child);
            }
        }
        items.setVisibility(View.VISIBLE);
        holder.toggle(true);
    }

    public void collapseNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        node.setExpanded(false);
        if (holder == null || !holder.isInitialized()) {
            return;
        }
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.toggle(false);
    }

    /**
     * Expands every node, building all rows.
     */
    public void expandAll() {
        getView();
        expandChildren(root);
    }

    private void expandChildren(TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            expandNode(child);
            expandChildren(child);
        }
    }

    private static final class TextRowHolder extends TreeNode.BaseNodeViewHolder<Object> {
        TextRowHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, Object value) {
            TextView text = new TextView(context);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad * node.getLevel(), pad, pad, pad);
            text.setText(String.valueOf(value));
            return text;
        }
    }
}
