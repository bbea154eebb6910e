/*
 * Stand-in for DayPickerLibrary (com.github.informramiz:daypickerlibrary), written from the app's
 * calls: a row of the seven weekdays to pick from.
 */
package com.github.informramiz.daypickerlibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * Index 0 is Sunday, 6 is Saturday, each labelled with the locale's short day name. With
 * multi-selection a tap toggles a day; without it a tap picks that day alone.
 */
public class DayPickerView extends LinearLayout {

    private final boolean[] selected = new boolean[7];
    private final TextView[] dayViews = new TextView[7];
    private boolean multiSelection = true;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView day = new TextView(context);
            day.setText(names[i + 1]);
            day.setGravity(Gravity.CENTER);
            day.setPadding(pad, pad * 2, pad, pad * 2);
            day.setOnClickListener(v -> onDayTapped(index));
            dayViews[i] = day;
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
            paint(i);
        }
    }

    public void setMultiSelectionAllowed(boolean allowed) {
        this.multiSelection = allowed;
    }

    public boolean[] getSelectedDays() {
        return selected.clone();
    }

    public void setDaySelected(int index, boolean isSelected) {
        if (!multiSelection && isSelected) {
            for (int i = 0; i < 7; i++) {
                selected[i] = false;
                paint(i);
            }
        }
        selected[index] = isSelected;
        paint(index);
    }

    private void onDayTapped(int index) {
        setDaySelected(index, !selected[index]);
    }

    private void paint(int index) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(selected[index] ? Color.rgb(63, 81, 181) : Color.TRANSPARENT);
        dayViews[index].setBackground(background);
        dayViews[index].setTextColor(selected[index] ? Color.WHITE : Color.DKGRAY);
    }
}
