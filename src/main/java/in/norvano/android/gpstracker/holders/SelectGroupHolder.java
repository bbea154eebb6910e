/*
 * Builds a selectable tree row for a Group. createNodeView inflates and binds the row, shows the
 * name and wires the arrow and the checkbox. A check change writes the node's selected flag and
 * then tells the listener which group changed. toggleSelectionMode shows or hides the checkbox and
 * resyncs it with that flag. A listener must be set before the first check change.
 */
package in.norvano.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Group;

import com.unnamed.b.atv.model.TreeNode;

public class SelectGroupHolder extends TreeNode.BaseNodeViewHolder<Group> {
    @BindView(R.id.node_selector)
    CheckBox nodeSelector;
    @BindView(R.id.arrow_icon)
    ImageView arrowView;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.node_value)
    TextView tvValue;

    /**
     * Told of every check change, both checking and unchecking.
     */
    private OnGroupSelectListener listener;

    public SelectGroupHolder(Context c) {
        super(c);
    }

    private void onArrowClick(TreeNode node, View view) {
        treeView.toggleNode(node);
    }


    /**
     * The node flag is updated before the listener runs, and the listener receives only the group,
     * not the new state.
     */
    private void onCheckedChanged(TreeNode node, Group group, CompoundButton buttonView, boolean isChecked) {
        node.setSelected(isChecked);
        listener.onSelect(group);
    }

    @Override
    public void toggle(boolean expanded) {
        arrowView.setImageResource(expanded ? R.drawable.down_black : R.drawable.up_black);
    }

    @Override
    public void toggleSelectionMode(boolean selectable) {
        nodeSelector.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Uses the inherited node field. If the box differs from the node's flag, setChecked fires
        // the change listener, which calls onSelect again.
        nodeSelector.setChecked(node.isSelected());
    }

    @Override
    public View createNodeView(TreeNode node, Group value) {
        View view = LayoutInflater.from(context).inflate(R.layout.erth_layout_selectable_header, null, false);
        ButterKnife.bind(this, view);
        tvValue.setText(value.getName());
        icon.setImageResource(R.drawable.group_blue);
        // Only leaves hide the arrow here, and GONE also drops its space. Other rows keep the
        // layout's own visibility.
        if(node.isLeaf()){
            arrowView.setVisibility(View.GONE);
        }
        arrowView.setImageResource(R.drawable.down_black);
        arrowView.setOnClickListener(view1 -> onArrowClick(node,view1));
        // The state is restored before the listener is attached, so building the row never calls
        // onSelect.
        nodeSelector.setChecked(node.isSelected());
        nodeSelector.setOnCheckedChangeListener((compoundButton, aBoolean) -> onCheckedChanged(node,value,compoundButton,aBoolean));
        return view;
    }

    public void setListener(OnGroupSelectListener onAddClickListener) {
        this.listener = onAddClickListener;
    }

    public interface OnGroupSelectListener {
        void onSelect(Group group);
    }

}
