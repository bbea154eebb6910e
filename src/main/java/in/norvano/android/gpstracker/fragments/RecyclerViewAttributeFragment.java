/*
 * Lists AttributeParser entries in a cancelable dialog and turns gestures into
 * AttributeParseListener calls: a tap reports an attribute as added, a long press reports it as
 * removed, and a "New" footer button asks for a reset. The heading comes from the "data" argument.
 * The list comes from setAttributes before the dialog is shown, or from setAttributesAndRefresh
 * afterwards, which also pushes the new list into the adapter. ButterKnife fills the heading and
 * recycler view fields when onCreateView binds the inflated layout.
 */
package in.norvano.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.AttributeParserQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.utils.AttributeParseListener;

import java.util.List;

public class RecyclerViewAttributeFragment extends DialogFragment {

    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until setAttributes or setAttributesAndRefresh is called; onCreateView hands whatever
     * reference is here to the adapter.
     */
    private List<AttributeParser> attributes;
    private AttributeParserQuickAdapter adapter;
    private AttributeParseListener listener;

    private void addFooterButton() {
        // The recycler view's parent is passed only to supply layout params. With attachToRoot
        // false, attaching the view is left to the adapter's footer.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.erth_content_button, (ViewGroup) mRecyclerView.getParent(), false);
        Button button = (Button) footerView.findViewById(R.id.btn);
        button.setText("New");
        button.setOnClickListener(this::onNewButtonClicked);
        adapter.addFooterView(footerView);
    }

    private void onNewButtonClicked(View view) {
        listener.onReset();
    }

    /**
     * The position indexes attributes, the same list the adapter displays. The listener has no
     * null check, so it must be set before any tap.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        listener.onAttributeAdded(attributes.get(position));
    }

    /**
     * Returning true reports the long press as handled.
     */
    private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int position) {
        listener.onAttributeRemoved(attributes.get(position));
        return true;
    }

    public static RecyclerViewAttributeFragment newInstance(Bundle bundle) {
        RecyclerViewAttributeFragment fragment = new RecyclerViewAttributeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        Dialog dialog = super.onCreateDialog(b);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Uses the adapter, so this is valid only after onCreateView has run. Afterwards the fragment
     * and the adapter both point at the new list, which keeps click positions in step with the
     * rows.
     */
    public void setAttributesAndRefresh(List<AttributeParser> attributes1) {
        attributes = attributes1;
        adapter.setNewData(attributes1);
    }

    public void setListener(AttributeParseListener listener1) {
        listener = listener1;
    }

    public void setAttributes(List<AttributeParser> attributes1) {
        attributes = attributes1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_attribute_recycler_view, container, false);
        ButterKnife.bind(this, view);

        Bundle args = this.getArguments();

        if (args != null) {
            // getString falls back to "Attributes" when the bundle has no "data" entry.
            heading.setText(args.getString("data", "Attributes"));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttributeParserQuickAdapter(attributes);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnItemLongClickListener(this::onItemLongClicked);
        mRecyclerView.setAdapter(adapter);
        // The footer is added only after the adapter has been created and attached.
        addFooterButton();
        return view;
    }
}
