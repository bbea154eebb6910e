/*
 * Shows a list of commands in a cancelable dialog and reports the one the user taps. Callers build
 * it with newInstance, then hand it a list with setCommands and a callback with setListener before
 * it is shown. onCreateView wraps that same list in a DeviceCommandsQuickAdapter, and a tap maps
 * the row position back into the list and passes that Command to the callback.
 */
package in.norvano.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DeviceCommandsQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Command;

import java.util.ArrayList;
import java.util.List;

public class CommandsFragment extends DialogFragment {

    private OnCommandSelectedListener listener;

    private RecyclerView recyclerView;
    private DeviceCommandsQuickAdapter adapter;
    /**
     * Starts empty so the dialog can still open, with no rows, if setCommands is never called;
     * setCommands replaces this reference.
     */
    private List<Command> commands = new ArrayList<>();

    public static CommandsFragment newInstance() {
        CommandsFragment fragment = new CommandsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The position is used as an index into commands, the same list the adapter shows. The
     * listener is called without a null check, so setListener must come before any tap.
     */
    private void onCommandClicked(BaseQuickAdapter adapter, View view, int position) {
        listener.onCommandSelected(commands.get(position));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added to the dialog, so this happens
        // on the new dialog before it is returned.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setListener(OnCommandSelectedListener listener1) {
        listener = listener1;
    }

    /**
     * Takes effect only if called before onCreateView, because the adapter is built from the list
     * held at that moment.
     */
    public void setCommands(List<Command> commands1) {
        commands = commands1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_commands, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.commandRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DeviceCommandsQuickAdapter(commands);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCommandClicked);
        return view;
    }

    public interface OnCommandSelectedListener {
        void onCommandSelected(Command command);
    }
}
