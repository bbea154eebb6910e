/*
 * Adds in-place text filtering to BaseQuickAdapter. filter keeps a full copy of the items, refills
 * the adapter's own list with those the subclass's matches accepts, and restores everything when
 * the query is empty. containsText is the shared test, and it ignores case and all whitespace.
 */
package in.norvano.android.gpstracker.adapters;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class JackQuickAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {


    private List<T> allItems;
    private List<T> items;
    /**
     * True while a non-empty query is applied. While it is set, allItems is not snapshotted again,
     * so each new query filters the full set rather than the already narrowed list.
     */
    private boolean filtered;

    public JackQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
        items = data;
        // Snapshot of the starting data. It is taken again from the live list whenever a filter
        // call starts while every item is shown, so items added later are kept.
        allItems = new ArrayList<>(data);
    }

    /**
     * items is the same list passed to super, so clearing and refilling it changes what the
     * adapter shows. data is emptied only after it has been copied in.
     */
    private void replaceItems(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
        data.clear();
    }

    abstract boolean matches(T obj, String query);

    public void filter(String query) {
        if (!filtered)
            allItems = new ArrayList<>(items);
        filtered = !TextUtils.isEmpty(query);
        List<T> data = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            for (T item : allItems) {
                if (matches(item, query))
                    data.add(item);
            }
        } else {
            data.addAll(allItems);
        }
        replaceItems(data);
    }

    boolean containsText(String fullText, String query) {
        if (EmptyUtils.isBlank(fullText))
            return false;

        // Example: "MH 12 AB" with the query "12ab" becomes "mh12ab", which contains "12ab", so
        // the result is true.
        fullText = fullText.toLowerCase().replaceAll("\\s", "");
        query = query.toLowerCase().replaceAll("\\s", "");

        if (fullText.contains(query))
            return true;
        return false;
    }
}
