/*
 * Shows a searchable, checkable list of BaseModel items in a dialog, with selected items kept
 * first. Callers set items, selectedIds, user, permission and a PermissionListener before the view
 * exists. onCreateView sorts the list, hands it and those values to a ModelCheckBoxQuickAdapter,
 * and wires the search box so that each query change or submit filters the adapter. selectItem and
 * deselectItem change the id list, re-sort and push the new order to the adapter, so they can only
 * be used after onCreateView. ButterKnife fills the four view fields.
 */
package in.norvano.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.ModelCheckBoxQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RecyclerViewModelFragment<T extends BaseModel> extends DialogFragment {

    @BindView(R.id.action_up_btn)
    ImageButton action_up_btn;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    /**
     * Must be a mutable list before the first sort, because sortSelectedFirst removes elements
     * from it through its iterator. After a sort, this field holds a new list.
     */
    private List<T> items;
    private User user;
    private Permission permission;
    /**
     * Can hold duplicates, because selectItem appends an id without checking whether it is already
     * present.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private ModelCheckBoxQuickAdapter adapter;

    private PermissionListener selectionListener;

    private static void onNavigateUp(View view) {
    }

    private void closeSearch() {
        searchView.closeSearch();
        searchView.clearFocus();
    }

    public static RecyclerViewModelFragment newInstance(Bundle bundle) {
        RecyclerViewModelFragment fragment = new RecyclerViewModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Moves the selected items to the front, followed by the rest in sorted order.
    private void sortSelectedFirst() {
        // Example: items [C, A, B] with only B's id selected gives selected [B] and items [C, A].
        // After sorting (if compareTo puts A before C), the result is [B, A, C]. Selected items
        // keep their earlier relative order and are not sorted among themselves.
        List<T> selected = new ArrayList<>();

        for (Iterator<T> iterator = items.iterator(); iterator.hasNext(); ) {
            T item = iterator.next();

            if (selectedIds.contains(item.getId())) {
                selected.add(item);
                // Removing through the iterator avoids a ConcurrentModificationException. It also
                // shrinks the list that was passed to setItems.
                iterator.remove();
            }
        }

        // Relies on T providing compareTo for the ordering of the unselected items.
        Collections.sort(items, T::compareTo);
        selected.addAll(items);

        items = selected;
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
     * Requires the adapter built in onCreateView. An id that is already selected gets stored a
     * second time.
     */
    public void selectItem(Long id) {
        selectedIds.add(id);
        sortSelectedFirst();
        adapter.setNewData(items);
    }

    public void deselectItem(Long id) {
        // Because the argument is a Long, List.remove(Object) is chosen rather than remove(int),
        // so this deletes the first equal id. If the id was added twice, one copy stays selected.
        selectedIds.remove(id);
        sortSelectedFirst();
        adapter.setNewData(items);
    }

    /**
     * Replaces the list. When this is called before onCreateView, the adapter receives this list
     * through setSelectedIds.
     */
    public void setSelectedIds(List<Long> selectedIds1) {
        selectedIds = selectedIds1;
    }

    public void setItems(List<T> items1) {
        items = items1;
    }

    public void setPermission(Permission permission1) {
        permission = permission1;
    }

    public void setListener(PermissionListener listener) {
        selectionListener = listener;
    }

    public void setUser(User user1) {
        user = user1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erth_fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        Bundle args = this.getArguments();

        if (args != null) {
            // Falls back to "View" when the arguments have no "data" entry.
            heading.setText(args.getString("data", "View"));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sorting happens before the adapter is built, so the first display already shows the
        // selected items at the top.
        sortSelectedFirst();
        adapter = new ModelCheckBoxQuickAdapter<T>(user, items);
        adapter.setPermission(permission);
        adapter.setListener(selectionListener);
        adapter.setSelectedIds(selectedIds);
        mRecyclerView.setAdapter(adapter);

        searchView.setBackIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_search));
        action_up_btn.setOnClickListener(RecyclerViewModelFragment::onNavigateUp);
        // A Handler created here posts to the current thread's looper, so closeSearch runs about
        // 100 ms after this method has returned.
        new Handler().postDelayed(this::closeSearch, 100);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both filter the adapter; returning true marks the event as
                // handled by this listener.
                adapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return true;
            }
        });

        return view;
    }
}
