/*
 * Lists nearby points of interest in a cancelable dialog and reports the NearByPOIData the user
 * taps. It is set up like the live-location dialog: newInstance, then setPois, setMessage and
 * setListener before the view is built. onCreateView reuses the same share-dialog layout with a
 * points-of-interest heading and an optional message, then binds the list to a
 * NearbyPoiQuickAdapter. A tap travels back through onPoiClicked to the listener.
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

import in.norvano.android.gpstracker.adapters.NearbyPoiQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.NearByPOIData;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyPoiShareFragment extends DialogFragment {

    private OnPoiSelectedListener listener;


    private TextView headingView;
    private TextView messageView;
    private RecyclerView recyclerView;
    private NearbyPoiQuickAdapter adapter;
    /**
     * The empty default lets the dialog open with no rows when setPois is never called.
     */
    private List<NearByPOIData> pois = new ArrayList<>();
    private String message;

    public static NearbyPoiShareFragment newInstance() {
        NearbyPoiShareFragment fragment = new NearbyPoiShareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The row position indexes pois, the list the adapter was built from. The listener is used
     * without a null check, so it must be set before the dialog can be tapped.
     */
    private void onPoiClicked(BaseQuickAdapter adapter, View view, int position) {
        listener.onPoiSelected(pois.get(position));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog's content is set, which is why it is done on the dialog
        // before it is returned.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Only onCreateView reads this, so set it before the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(OnPoiSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference; calling it after onCreateView does not update the adapter.
     */
    public void setPois(List<NearByPOIData> pois) {
        this.pois = pois;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_share_dialog, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        messageView = (TextView) view.findViewById(R.id.message);
        headingView = (TextView) view.findViewById(R.id.heading);
        headingView.setText(getString(R.string.erth_pOI_Points));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NearbyPoiQuickAdapter(pois);
        // A blank message leaves the message view as the layout defines it.
        if (EmptyUtils.isNotBlank(message)) {
            messageView.setText(message);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPoiClicked);
        return view;
    }

    public interface OnPoiSelectedListener {
        void onPoiSelected(NearByPOIData poi);
    }
}
