/*
 * Stand-in for DayPickerLibrary (com.github.informramiz:daypickerlibrary), written from the app's
 * calls: a dialog in which weekdays are picked.
 */
package com.github.informramiz.daypickerlibrary.views;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a DayPickerView with OK and Cancel; OK tells the listener which days are picked (index 0
 * is Sunday).
 */
public class DayPickerDialog {

    public interface OnDaysSelectedListener {
        void onDaysSelected(DayPickerView dayPickerView, boolean[] selectedDays);
    }

    private final AlertDialog dialog;

    private DayPickerDialog(Builder builder) {
        final DayPickerView view = new DayPickerView(builder.context);
        view.setMultiSelectionAllowed(builder.multiSelection);
        final OnDaysSelectedListener listener = builder.listener;
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Select days")
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onDaysSelected(view, view.getSelectedDays());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private boolean multiSelection = true;
        private OnDaysSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether several days may be picked; true by default.
         */
        public Builder setMultiSelectionAllowed(boolean allowed) {
            this.multiSelection = allowed;
            return this;
        }

        public Builder setOnDaysSelectedListener(OnDaysSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DayPickerDialog build() {
            return new DayPickerDialog(this);
        }
    }
}
