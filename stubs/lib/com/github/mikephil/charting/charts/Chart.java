/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.charts.Chart), written from the
 * app's calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A view that draws its data on a Canvas, with a legend and a description under it. A tapped
 * value is highlighted, shown with the marker and reported to the value-selected listener.
 * Subclasses draw the data and find the value under a touch.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    /** Share of the values drawn along x (0 to 1), while animating. */
    protected float mPhaseX = 1f;
    /** Share of each value's height (or slice's sweep) drawn, while animating. */
    protected float mPhaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    protected Highlight mHighlight;
    protected Entry mHighlightedEntry;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows data (no highlight); null shows the no-data text. */
    public void setData(T data) {
        this.mData = data;
        this.mHighlight = null;
        this.mHighlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data and the highlight. */
    public void clear() {
        setData(null);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Whether touches highlight (and, where enabled, move or zoom) the chart. */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** Whether dragging moves the highlight along with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    /**
     * How quickly movement stops after a drag, 0 (at once) to 1 (never); kept between 0 and
     * 0.999. Here dragging stops with the finger.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Draws the values from left to right over durationX and grows them over durationY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatorX = animate(animatorX, durationMillisX, null, true);
        animatorY = animate(animatorY, durationMillisY, null, false);
    }

    /** Grows the values (a pie: its slices) over durationMillis along easing. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatorY = animate(animatorY, durationMillis, easing, false);
    }

    private ValueAnimator animate(ValueAnimator previous, int duration, final Easing.EasingFunction easing,
                                  final boolean alongX) {
        if (previous != null) {
            previous.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (easing != null) {
            animator.setInterpolator(easing::getInterpolation);
        }
        animator.addUpdateListener(a -> {
            float phase = (Float) a.getAnimatedValue();
            if (alongX) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        if (alongX) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
        return animator;
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /**
     * Highlights entry (null clears the highlight) and tells the listener, when asked to.
     */
    protected void highlightValue(Highlight highlight, Entry entry, boolean callListener) {
        this.mHighlight = entry == null ? null : highlight;
        this.mHighlightedEntry = entry;
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (marker != null && mHighlightedEntry != null) {
            float[] position = getMarkerPosition();
            if (position != null) {
                marker.refreshContent(mHighlightedEntry, mHighlight);
                marker.draw(canvas, position[0], position[1]);
            }
        }
    }

    /** Draws the data inside the area above the legend. */
    protected abstract void drawData(Canvas canvas);

    /** Colour and label of each legend key. */
    protected abstract List<Object[]> getLegendKeys();

    /** Where the highlighted value is drawn, in pixels, or null. */
    protected abstract float[] getMarkerPosition();

    /** Height the legend takes at the bottom of the chart, 0 when it is off. */
    protected float getLegendHeight() {
        if (!legend.isEnabled() || !hasData()) {
            return 0f;
        }
        return layoutLegend(null);
    }

    private void drawLegend(Canvas canvas) {
        if (legend.isEnabled()) {
            layoutLegend(canvas);
        }
    }

    /**
     * Lays the legend keys out in rows at the bottom left (a new row when a key does not fit and
     * word wrap is on) and draws them when canvas is given. Returns the height of the rows.
     */
    private float layoutLegend(Canvas canvas) {
        List<Object[]> keys = getLegendKeys();
        float textSize = legend.getTextSize();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float square = textSize;
        float gap = textSize / 2f;
        float rowHeight = textSize * 1.6f;
        float left = getPaddingLeft() + legend.getXOffset();
        float maxX = getWidth() - getPaddingRight() - legend.getXOffset();
        int count = keys.size();
        int[] rowOf = new int[count];
        float[] xOf = new float[count];
        String[] labels = new String[count];
        int row = 0;
        float x = left;
        for (int i = 0; i < count; i++) {
            labels[i] = ((String) keys.get(i)[1]).replace('\n', ' ');
            float width = square + gap + mTextPaint.measureText(labels[i]) + textSize;
            if (legend.isWordWrapEnabled() && x > left && x + width > maxX) {
                row++;
                x = left;
            }
            rowOf[i] = row;
            xOf[i] = x;
            x += width;
        }
        float height = (row + 1) * rowHeight + legend.getYOffset();
        if (canvas != null) {
            float top = getHeight() - getPaddingBottom() - height;
            Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(legend.getTextColor());
            for (int i = 0; i < count; i++) {
                float y = top + rowOf[i] * rowHeight + (rowHeight - square) / 2f;
                squarePaint.setColor((Integer) keys.get(i)[0]);
                canvas.drawRect(xOf[i], y, xOf[i] + square, y + square, squarePaint);
                canvas.drawText(labels[i], xOf[i] + square + gap, y + square - textSize * 0.15f, mTextPaint);
            }
        }
        return height;
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null) {
            return;
        }
        mTextPaint.setTextSize(description.getTextSize());
        mTextPaint.setColor(description.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        float x = getWidth() - getPaddingRight() - description.getXOffset();
        float y = getHeight() - getPaddingBottom() - getLegendHeight() - description.getYOffset();
        canvas.drawText(description.getText(), x, y, mTextPaint);
    }
}
