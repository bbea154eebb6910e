/*
 * Stand-in for MultiSpinnerFilter (com.androidbuts:multispinnerfilter), written from the app's
 * calls: a spinner from which several items can be picked.
 */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the picked items joined by commas. A tap opens a dialog of check boxes; OK keeps the
 * choice and tells the listener which items are picked, in the order they were given; Cancel
 * keeps the previous choice.
 */
public class MultiSpinner extends AppCompatSpinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private final List<String> items = new ArrayList<>();
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The keys are the item names in display order; the values say which start picked.
     */
    public void setItems(LinkedHashMap<String, Boolean> items, MultiSpinnerListener listener) {
        this.items.clear();
        this.selected = new boolean[items.size()];
        int i = 0;
        for (Map.Entry<String, Boolean> entry : items.entrySet()) {
            this.items.add(entry.getKey());
            this.selected[i++] = Boolean.TRUE.equals(entry.getValue());
        }
        this.listener = listener;
        showSummary();
    }

    /**
     * Stand-in accessor: which items are picked, in the order they were given.
     */
    public boolean[] getSelected() {
        return selected.clone();
    }

    private void showSummary() {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                if (summary.length() > 0) {
                    summary.append(", ");
                }
                summary.append(items.get(i));
            }
        }
        List<String> shown = new ArrayList<>();
        shown.add(summary.toString());
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, shown));
    }

    @Override
    public boolean performClick() {
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), choice,
                        (dialog, which, isChecked) -> choice[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = choice;
                    showSummary();
                    if (listener != null) {
                        listener.onItemsSelected(selected.clone());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
