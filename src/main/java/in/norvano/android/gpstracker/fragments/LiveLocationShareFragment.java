/*
 * Offers a list of live-location sharing durations in a cancelable dialog and reports the chosen
 * LiveLocationShareTime. Setup goes through newInstance, then setOptions, setMessage and
 * setListener, all before the view is built, because onCreateView reads those fields only once. It
 * fills the shared share-dialog layout with a fixed heading and shows the message only when it is
 * not blank. It then binds the options to a DeviceLiveLocationOptionsQuickAdapter, whose row taps
 * come back through onOptionClicked.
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

import in.norvano.android.gpstracker.adapters.DeviceLiveLocationOptionsQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareTime;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveLocationShareFragment extends DialogFragment {

    private OnLiveLocationOptionSelectedListener listener;


    private TextView headingView;
    private TextView messageView;
    private RecyclerView recyclerView;
    private DeviceLiveLocationOptionsQuickAdapter adapter;
    /**
     * The empty default keeps the adapter valid if setOptions is never called.
     */
    private List<LiveLocationShareTime> options = new ArrayList<>();
    private String message;

    public static LiveLocationShareFragment newInstance() {
        LiveLocationShareFragment fragment = new LiveLocationShareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Maps the tapped row position straight into options. The listener is called without a null
     * check, so it must be set before the user can tap.
     */
    private void onOptionClicked(BaseQuickAdapter adapter, View view, int position) {
        listener.onOptionSelected(options.get(position));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Features have to be requested before content is added to the window, so this is done
        // here on the new dialog.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Read only in onCreateView, so a later call does not change a dialog that is already on
     * screen.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(OnLiveLocationOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<LiveLocationShareTime> options) {
        this.options = options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_share_dialog, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        messageView = (TextView) view.findViewById(R.id.message);
        headingView = (TextView) view.findViewById(R.id.heading);
        headingView.setText(getString(R.string.erth_share_live_location));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DeviceLiveLocationOptionsQuickAdapter(options);
        // Otherwise the message view keeps the text it has in the layout.
        if (EmptyUtils.isNotBlank(message)) {
            messageView.setText(message);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onOptionClicked);
        return view;
    }

    public interface OnLiveLocationOptionSelectedListener {
        void onOptionSelected(LiveLocationShareTime option);
    }
}
