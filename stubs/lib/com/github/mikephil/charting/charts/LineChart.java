/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.charts.LineChart), written
 * from the app's calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws each data set as a line over an x axis and a left (and right) y axis, with grid lines,
 * labels, optional fill and circles. A tap highlights the nearest value; dragging moves the
 * highlight, or the view when zoomed; pinching zooms along x.
 */
public class LineChart extends Chart<LineData> {

    private static final int LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    /** Zoom along x (1 shows every value) and the share of the x range left of the view. */
    private float scaleX = 1f;
    private float translateX;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public LineChart(Context context) {
        super(context);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(e2.getX(), distanceX);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
                // Zooms along x only; a pinch in MPAndroidChart can also scale the y axis.
                zoomAround(detector.getFocusX(), pinchZoom ? detector.getScaleFactor()
                        : detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX()));
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Whether dragging moves a zoomed chart. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Whether pinching zooms the chart. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Whether the plot area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Whether the zoom follows the pinch as a whole rather than the horizontal spread of the fingers. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Whether the y axes fit the values in view rather than all values. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    /** Undoes zooming and moving. */
    public void fitScreen() {
        scaleX = 1f;
        translateX = 0f;
        invalidate();
    }

    // ---- layout -----------------------------------------------------------------------------

    private float visibleMinX() {
        return xMin + translateX * (xMax - xMin);
    }

    private float visibleMaxX() {
        return visibleMinX() + (xMax - xMin) / scaleX;
    }

    private float toPixelX(float x) {
        return content.left + (x - visibleMinX()) / (visibleMaxX() - visibleMinX()) * content.width();
    }

    private float toPixelY(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private float toValueX(float pixel) {
        return visibleMinX() + (pixel - content.left) / content.width() * (visibleMaxX() - visibleMinX());
    }

    /** Works out the x range, the y ranges and the plot area. */
    private void prepare() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMax <= xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        yRange(axisLeft, YAxis.AxisDependency.LEFT, leftRange);
        yRange(axisRight, YAxis.AxisDependency.RIGHT, rightRange);

        mTextPaint.setTextSize(axisLeft.getTextSize());
        float leftWidth = axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? maxLabelWidth(axisLeft, leftRange) + 2 * axisLeft.getXOffset() : Utils.convertDpToPixel(8f);
        mTextPaint.setTextSize(axisRight.getTextSize());
        float rightWidth = axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? maxLabelWidth(axisRight, rightRange) + 2 * axisRight.getXOffset() : Utils.convertDpToPixel(8f);
        float xLabels = xAxis.isEnabled() ? xAxis.getTextSize() + 2 * xAxis.getYOffset() : 0f;
        float margin = Utils.convertDpToPixel(8f);
        float top = getPaddingTop() + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? Math.max(margin, xLabels) : margin);
        float bottom = getHeight() - getPaddingBottom() - getLegendHeight()
                - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? Math.max(margin, xLabels) : margin);
        content.set(getPaddingLeft() + leftWidth, top, getWidth() - getPaddingRight() - rightWidth, bottom);
    }

    /** The y range of the data sets on side, narrowed to the values in view when auto scaling. */
    private void yRange(YAxis axis, YAxis.AxisDependency side, float[] out) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != side && mData.getDataSets().size() > 1) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                if (autoScaleMinMax && (e.getX() < visibleMinX() || e.getX() > visibleMaxX())) {
                    continue;
                }
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
                any = true;
            }
        }
        if (!any) {
            min = 0f;
            max = 1f;
        }
        float span = Math.max(Math.abs(max - min), 1e-6f);
        out[0] = axis.minimumOr(min - span * 0.1f);
        out[1] = axis.maximumOr(max + span * 0.1f);
        if (out[1] <= out[0]) {
            out[1] = out[0] + 1f;
        }
    }

    /** A round step that gives about LABEL_COUNT labels over range, at least the granularity. */
    private static float step(float range, float granularity) {
        double raw = range / LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return (float) Math.max(nice * magnitude, granularity);
    }

    private static List<Float> ticks(float min, float max, float step) {
        List<Float> ticks = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step * 1e-4; v += step) {
            ticks.add((float) v);
            if (ticks.size() > 100) {
                break;
            }
        }
        return ticks;
    }

    private static String label(AxisBase axis, float value, float step) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        int digits = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder pattern = new StringBuilder("###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    private float maxLabelWidth(YAxis axis, float[] range) {
        float step = step(range[1] - range[0], axis.getGranularityIfEnabled());
        float width = 0f;
        for (float v : ticks(range[0], range[1], step)) {
            width = Math.max(width, mTextPaint.measureText(label(axis, v, step)));
        }
        return width;
    }

    // ---- drawing ----------------------------------------------------------------------------

    @Override
    protected void drawData(Canvas canvas) {
        prepare();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        drawYAxis(canvas, axisLeft, leftRange, true);
        drawYAxis(canvas, axisRight, rightRange, false);
        drawXAxis(canvas);

        int saved = canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : mData.getDataSets()) {
            // A lone data set is drawn against the left range even when it depends on the right
            // axis, whereas MPAndroidChart draws each set against the axis it depends on.
            drawDataSet(canvas, set, set.getAxisDependency() == YAxis.AxisDependency.RIGHT
                    && mData.getDataSets().size() > 1 ? rightRange : leftRange);
        }
        drawHighlight(canvas);
        canvas.restoreToCount(saved);
        drawValues(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = step(range[1] - range[0], axis.getGranularityIfEnabled());
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left
                ? (outside ? content.left - axis.getXOffset() : content.left + axis.getXOffset())
                : (outside ? content.right + axis.getXOffset() : content.right - axis.getXOffset());
        for (float v : ticks(range[0], range[1], step)) {
            float y = toPixelY(v, range);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            canvas.drawText(label(axis, v, step), labelX, y + axis.getTextSize() / 3f + axis.getYOffset(), mTextPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float min = visibleMinX();
        float max = visibleMaxX();
        float step = step(max - min, xAxis.getGranularityIfEnabled());
        mTextPaint.setTextSize(xAxis.getTextSize());
        mTextPaint.setColor(xAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelY = bottom ? content.bottom + xAxis.getYOffset() + xAxis.getTextSize()
                : content.top - xAxis.getYOffset();
        for (float v : ticks(min, max, step)) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            float labelValue = xAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
            if (labelValue <= max) {
                canvas.drawText(label(xAxis, labelValue, step), toPixelX(labelValue), labelY, mTextPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, gridPaint);
        }
    }

    /** The entries of set drawn at the current animation phase along x. */
    private List<Entry> shownEntries(LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * mPhaseX);
        return entries.subList(0, Math.min(entries.size(), count));
    }

    private float animatedY(float y, float[] range) {
        // Grows each value up from the bottom of the y range, while MPAndroidChart multiplies the
        // value itself by the phase, so there it grows from zero.
        return range[0] + (y - range[0]) * mPhaseY;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] range) {
        List<Entry> entries = shownEntries(set);
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(animatedY(e.getY(), range), range);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                switch (set.getMode()) {
                    case STEPPED:
                        path.lineTo(x, prevY);
                        path.lineTo(x, y);
                        break;
                    case CUBIC_BEZIER:
                    case HORIZONTAL_BEZIER:
                        float midX = (prevX + x) / 2f;
                        // Both Bezier modes use the same midpoint control points here;
                        // MPAndroidChart's CUBIC_BEZIER shapes the curve from the neighbouring
                        // values and the set's cubic intensity instead.
                        path.cubicTo(midX, prevY, midX, y, x, y);
                        break;
                    default:
                        path.lineTo(x, y);
                        break;
                }
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always reaches the bottom of the plot area, whereas MPAndroidChart's
            // default fill formatter stops at zero when the values cross it.
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(set.getLineWidth());
        // The whole line takes the set's first colour; MPAndroidChart gives each segment of a
        // linear line its own colour when the set has several.
        linePaint.setColor(set.getColor(0));
        canvas.drawPath(path, linePaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(4f);
            fillPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = toPixelX(e.getX());
                float y = toPixelY(animatedY(e.getY(), range), range);
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, fillPaint);
                }
            }
        }
    }

    private void drawValues(Canvas canvas) {
        float textSize = mData.getValueTextSize();
        if (textSize <= 0f) {
            return;
        }
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = mData.getValueFormatter();
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT
                    && mData.getDataSets().size() > 1 ? rightRange : leftRange;
            mTextPaint.setColor(mData.getValueTextColor(set));
            for (Entry e : shownEntries(set)) {
                float x = toPixelX(e.getX());
                if (x < content.left || x > content.right) {
                    continue;
                }
                float y = toPixelY(animatedY(e.getY(), range), range) - Utils.convertDpToPixel(6f);
                String text = formatter != null ? formatter.getFormattedValue(e.getY())
                        : Utils.formatNumber(e.getY(), 1, true);
                canvas.drawText(text, x, y, mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        float[] position = getMarkerPosition();
        if (position == null) {
            return;
        }
        gridPaint.setColor(Color.rgb(255, 187, 115));
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(position[0], content.top, position[0], content.bottom, gridPaint);
        canvas.drawLine(content.left, position[1], content.right, position[1], gridPaint);
    }

    @Override
    protected float[] getMarkerPosition() {
        if (mHighlightedEntry == null || mHighlight == null || content.isEmpty()) {
            return null;
        }
        LineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT
                && mData.getDataSets().size() > 1 ? rightRange : leftRange;
        return new float[]{toPixelX(mHighlightedEntry.getX()), toPixelY(mHighlightedEntry.getY(), range)};
    }

    @Override
    protected List<Object[]> getLegendKeys() {
        List<Object[]> keys = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) {
            keys.add(new Object[]{set.getColor(0), set.getLabel() == null ? "" : set.getLabel()});
        }
        return keys;
    }

    // ---- touch ------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !hasData()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The value nearest to pixel x (and then to pixel y), as {dataSetIndex, entry}, or null. */
    private Object[] nearest(float px, float py) {
        float x = toValueX(px);
        Object[] best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            float[] range = sets.get(i).getAxisDependency() == YAxis.AxisDependency.RIGHT
                    && sets.size() > 1 ? rightRange : leftRange;
            for (Entry e : sets.get(i).getEntries()) {
                float dx = Math.abs(e.getX() - x);
                float dy = Math.abs(toPixelY(e.getY(), range) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Object[]{i, e};
                }
            }
        }
        return best;
    }

    private void onTap(float px, float py) {
        if (!content.contains(px, py)) {
            highlightValue(null, null, true);
            return;
        }
        Object[] hit = nearest(px, py);
        if (hit == null || hit[1] == mHighlightedEntry) {
            highlightValue(null, null, true);
            return;
        }
        Entry e = (Entry) hit[1];
        highlightValue(new Highlight(e.getX(), e.getY(), (Integer) hit[0]), e, true);
    }

    private void onDrag(float px, float distanceX) {
        if (scaleX > 1f && dragEnabled) {
            translateX += distanceX / content.width() / scaleX;
            translateX = Math.max(0f, Math.min(translateX, 1f - 1f / scaleX));
            invalidate();
        } else if (isHighlightPerDragEnabled()) {
            Object[] hit = nearest(px, content.centerY());
            if (hit != null && hit[1] != mHighlightedEntry) {
                Entry e = (Entry) hit[1];
                highlightValue(new Highlight(e.getX(), e.getY(), (Integer) hit[0]), e, true);
            }
        }
    }

    private void zoomAround(float focusPx, float factor) {
        float focus = toValueX(focusPx);
        float newScale = Math.max(1f, Math.min(scaleX * factor, 50f));
        float span = (xMax - xMin) / newScale;
        float share = (focusPx - content.left) / content.width();
        scaleX = newScale;
        translateX = ((focus - share * span) - xMin) / (xMax - xMin);
        translateX = Math.max(0f, Math.min(translateX, 1f - 1f / scaleX));
        invalidate();
    }
}
