/*
 * Builds the row view for a group node in a tree. createNodeView inflates the layout, binds the
 * annotated fields, shows the group name and wires four click handlers. The arrow asks the
 * inherited tree view to toggle the node, and toggle swaps the arrow image for the expanded or
 * collapsed state. Add, menu and edit clicks go to the listener given to setListener, which must
 * be set before any of those clicks happen.
 */
package in.norvano.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.TreeNode;

public class GroupTreeRootItemHolder extends com.unnamed.b.atv.model.TreeNode.BaseNodeViewHolder<TreeNode> {

    @BindView(R.id.txtName)
    TextView txtName;
    /**
     * One listener receives all three row actions. It stays null until setListener is called.
     */
    private OnItemActionListener listener;
    @BindView(R.id.arrow_icon)
    ImageView arrowView;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.attribute_menu)
    ImageView attributeMenu;
    @BindView(R.id.edit)
    ImageView edit;
    @SuppressWarnings("unused")
    @BindView(R.id.picture_wrapper)
    LinearLayout pictureWrapper;


    public GroupTreeRootItemHolder(Context c) {
        super(c);
    }

    /**
     * treeView is the tree reference inherited from the base holder; the clicked view is not
     * needed.
     */
    private void onArrowClick(com.unnamed.b.atv.model.TreeNode node, View view) {
        treeView.toggleNode(node);
    }


    private void onAddClick(com.unnamed.b.atv.model.TreeNode node, TreeNode value,View view) {
        listener.onAdd(node, value);
    }

    private void onAttributeMenuClick(com.unnamed.b.atv.model.TreeNode node, TreeNode value, View view) {
        // Passes the menu image as the anchor rather than the clicked view. They are the same
        // object, because this handler is attached only to attributeMenu.
        listener.onAttributeMenu(node, value, attributeMenu);
    }

    private void onEditClick(com.unnamed.b.atv.model.TreeNode node, TreeNode value, View view) {
        listener.onEdit(node, value);
    }

    @Override
    public void toggle(boolean expanded) {
        // Expanded shows down_black and collapsed shows up_black.
        arrowView.setImageResource(expanded ? R.drawable.down_black : R.drawable.up_black);
    }

    @Override
    public View createNodeView(com.unnamed.b.atv.model.TreeNode node, TreeNode value) {
        View view = LayoutInflater.from(context).inflate(R.layout.erth_list_item_group_details_linear, null, false);
        // Binding must come before any field use below; the annotated fields are null until it
        // runs.
        ButterKnife.bind(this, view);
        txtName.setText(value.getGroup().getName());
        // INVISIBLE hides the arrow on leaves but keeps its layout space, unlike GONE.
        if(node.isLeaf()){
            arrowView.setVisibility(View.INVISIBLE);
        }else{
            arrowView.setVisibility(View.VISIBLE);
        }
        // Each new row starts with the down image whatever the node's state; toggle changes it
        // later.
        arrowView.setImageResource(R.drawable.down_black);
        icon.setImageResource(R.drawable.group_blue);
        arrowView.setOnClickListener(view1 -> onArrowClick(node,view1));
        add.setOnClickListener(view1 -> onAddClick(node,value,view1));
        attributeMenu.setOnClickListener(view1 -> onAttributeMenuClick(node,value,view1));
        edit.setOnClickListener(view1 -> onEditClick(node,value,view1));
        return view;
    }

    public void setListener(OnItemActionListener onAddClickListener) {
        this.listener = onAddClickListener;
    }

    /**
     * Each callback gets both the tree library node and the model value it wraps.
     */
    public interface OnItemActionListener {
        void onAdd(com.unnamed.b.atv.model.TreeNode node, TreeNode value);
        void onEdit(com.unnamed.b.atv.model.TreeNode node, TreeNode value);
        void onAttributeMenu(com.unnamed.b.atv.model.TreeNode node, TreeNode value, View anchorView);
    }

}
