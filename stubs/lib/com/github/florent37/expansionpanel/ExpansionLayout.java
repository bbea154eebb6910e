/*
 * Stand-in for ExpansionPanel (com.github.florent37:expansionpanel), written from the app's calls:
 * a panel whose content can be expanded and collapsed.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Collapsed, it takes no height; expanded, it is as tall as its content. The app has no header
 * that could open it, so this stand-in starts expanded. Indicator listeners hear that a change
 * starts, listeners that it is done.
 */
public class ExpansionLayout extends FrameLayout {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private boolean expanded = true;

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addIndicatorListener(IndicatorListener listener) {
        if (listener != null && !indicatorListeners.contains(listener)) {
            indicatorListeners.add(listener);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        for (IndicatorListener listener : new ArrayList<>(indicatorListeners)) {
            listener.onStartedExpand(this, expand);
        }
        expanded = expand;
        requestLayout();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, expand);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
