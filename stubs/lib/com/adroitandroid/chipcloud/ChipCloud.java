/*
 * Stand-in for ChipCloud (com.adroitandroid:chipcloud), written from the app's calls: a wrapping
 * row of text chips that can be selected.
 */
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips are laid out left to right and wrap onto new rows. In MULTI mode a tap toggles a chip;
 * in SINGLE a tap selects one chip and deselects the others; in REQUIRED a tap selects one chip
 * but the selected chip cannot be deselected; in NONE chips cannot be selected. A layout cannot
 * give this stand-in a mode, so it starts in MULTI, the mode the app's screens switch back to.
 * The listener hears every change made by a tap or by setSelectedChip.
 */
public class ChipCloud extends ViewGroup {

    public enum Mode {
        SINGLE, MULTI, REQUIRED, NONE
    }

    private static final int SELECTED_COLOR = Color.rgb(63, 81, 181);
    private static final int UNSELECTED_COLOR = Color.rgb(224, 224, 224);

    private final List<TextView> chips = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();
    private Mode mode = Mode.MULTI;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipCloud(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void addChips(String[] labels) {
        for (String label : labels) {
            addChip(label);
        }
    }

    private void addChip(String label) {
        final int index = chips.size();
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        chip.setOnClickListener(v -> onChipTapped(index));
        chips.add(chip);
        selected.add(false);
        paint(index);
        addView(chip);
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    /**
     * Switching to NONE deselects every chip without telling the listener.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.NONE) {
            for (int i = 0; i < chips.size(); i++) {
                selected.set(i, false);
                paint(i);
            }
        }
    }

    /**
     * Selects the chip as a tap would, except that it never deselects it.
     */
    public void setSelectedChip(int index) {
        if (index < 0 || index >= chips.size() || mode == Mode.NONE || selected.get(index)) {
            return;
        }
        select(index);
    }

    /**
     * Stand-in accessor: whether the chip at the index is selected.
     */
    public boolean isChipSelected(int index) {
        return selected.get(index);
    }

    /**
     * Stand-in accessor: the number of chips.
     */
    public int getChipCount() {
        return chips.size();
    }

    private void onChipTapped(int index) {
        if (mode == Mode.NONE) {
            return;
        }
        if (selected.get(index)) {
            if (mode == Mode.MULTI || mode == Mode.SINGLE) {
                deselect(index);
            }
        } else {
            select(index);
        }
    }

    private void select(int index) {
        if (mode == Mode.SINGLE || mode == Mode.REQUIRED) {
            for (int i = 0; i < chips.size(); i++) {
                if (i != index && selected.get(i)) {
                    deselect(i);
                }
            }
        }
        selected.set(index, true);
        paint(index);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    private void deselect(int index) {
        selected.set(index, false);
        paint(index);
        if (chipListener != null) {
            chipListener.chipDeselected(index);
        }
    }

    private void paint(int index) {
        boolean on = selected.get(index);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(on ? SELECTED_COLOR : UNSELECTED_COLOR);
        TextView chip = chips.get(index);
        chip.setBackground(background);
        chip.setTextColor(on ? Color.WHITE : Color.rgb(33, 33, 33));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = dp(6);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = dp(6);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w,
                    getPaddingTop() + y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
