/*
 * Shows plain strings in a cancelable dialog, with separate callbacks for a tap and a long press.
 * Callers pass a heading in the "data" argument of newInstance, and set the items and both
 * listeners before the view is built. onCreateView binds the list to a StringQuickAdapter. Each
 * gesture maps the row position back to its string and hands it to the matching listener.
 */
package in.norvano.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.StringQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringListFragment extends DialogFragment {

    /**
     * Both listeners share one interface; which one fires depends only on the gesture.
     */
    private OnStringSelectedListener clickListener;
    private OnStringSelectedListener longClickListener;

    private TextView headingView;
    private RecyclerView recyclerView;
    private StringQuickAdapter adapter;
    private List<String> items = new ArrayList<>();

    /**
     * Called without a null check, so setClickListener must come before any tap. The position
     * indexes the same list the adapter shows.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        clickListener.onStringSelected(items.get(position));
    }

    /**
     * Returns true to mark the long press as handled. longClickListener must also be set before
     * the dialog can be used.
     */
    private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int position) {
        longClickListener.onStringSelected(items.get(position));
        return true;
    }

    public static StringListFragment newInstance(Bundle bundle) {
        StringListFragment fragment = new StringListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so this is done on the dialog
        // before it is returned.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setClickListener(OnStringSelectedListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only read in onCreateView, so setting it later does not update an adapter already built.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setLongClickListener(OnStringSelectedListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_recycler_view, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        headingView = (TextView) view.findViewById(R.id.heading);

        Bundle args = this.getArguments();

        if (args != null) {
            // Falls back to "Types" when the arguments have no "data" entry; with no arguments at
            // all, the heading keeps its layout text.
            headingView.setText(args.getString("data", "Types"));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StringQuickAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnItemLongClickListener(this::onItemLongClicked);
        return view;
    }

    public interface OnStringSelectedListener {
        void onStringSelected(String item);
    }
}
