/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.charts.PieChart), written
 * from the app's calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the entries of its data set as slices of a ring (a pie with a hole), each slice's share
 * of the circle being its share of the total. The hole shows the centre text; a tapped slice is
 * pushed out and reported.
 */
public class PieChart extends Chart<PieData> {

    private int holeColor = Color.WHITE;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private int centerTextColor = Color.BLACK;
    private boolean rotationEnabled = true;
    /** Hole radius and translucent ring radius, in percent of the pie's radius. */
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    /** Angle in degrees where the first slice starts; 270 is the top. */
    private float rotationAngle = 270f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private float centerX;
    private float centerY;
    private float radius;
    private float lastTouchAngle = Float.NaN;
    private boolean moved;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** Whether values are drawn as their percent of the total rather than as they are. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    /** Size of the centre text in dp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = Utils.convertDpToPixel(size);
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /** Whether dragging turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Radius of the hole in percent of the pie's radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    /** Radius of the translucent ring around the hole in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    private PieDataSet dataSet() {
        return mData.getDataSet();
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : dataSet().getEntries()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    private void layoutCircle() {
        float shift = Utils.convertDpToPixel(12f);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - getLegendHeight();
        radius = Math.max(0f, Math.min(width, height) / 2f - shift);
        centerX = getPaddingLeft() + width / 2f;
        centerY = getPaddingTop() + height / 2f;
        circle.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void drawData(Canvas canvas) {
        layoutCircle();
        List<PieEntry> entries = dataSet().getEntries();
        float total = total();
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float start = rotationAngle;
        float shift = Utils.convertDpToPixel(12f);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(dataSet().getColor(i));
            // The highlighted slice is drawn with its whole bounding square moved 12 dp outward
            // along the slice's middle angle, so the slice keeps its radius. MPAndroidChart
            // instead draws a highlighted slice larger, on a box widened by its selection shift.
            if (entries.get(i) == mHighlightedEntry) {
                double mid = Math.toRadians(start + sweep / 2f);
                float dx = (float) (shift * Math.cos(mid));
                float dy = (float) (shift * Math.sin(mid));
                RectF pushed = new RectF(circle);
                pushed.offset(dx, dy);
                canvas.drawArc(pushed, start, sweep, true, slicePaint);
            } else {
                canvas.drawArc(circle, start, sweep, true, slicePaint);
            }
            start += sweep;
        }
        if (holeRadiusPercent > 0f) {
            slicePaint.setColor(holeColor);
            slicePaint.setAlpha(100);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setAlpha(255);
            canvas.drawCircle(centerX, centerY, radius * holeRadiusPercent / 100f, slicePaint);
        }
        drawSliceTexts(canvas, entries, total);
        drawCenterText(canvas);
    }

    /** Each slice's label (white) and, when value labels are on, its value, in the ring's middle. */
    private void drawSliceTexts(Canvas canvas, List<PieEntry> entries, float total) {
        float textRadius = radius * (1f + holeRadiusPercent / 100f) / 2f;
        float valueSize = mData.getValueTextSize();
        boolean drawValues = valueSize > 0f && dataSet().isDrawValuesEnabled();
        ValueFormatter formatter = mData.getValueFormatter();
        float labelSize = Utils.convertDpToPixel(10f);
        float start = rotationAngle;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (PieEntry entry : entries) {
            float sweep = Math.abs(entry.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(start + sweep / 2f);
            float x = centerX + (float) (textRadius * Math.cos(mid));
            float y = centerY + (float) (textRadius * Math.sin(mid));
            start += sweep;
            List<String> lines = new ArrayList<>();
            if (entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                for (String line : entry.getLabel().split("\n")) {
                    lines.add(line);
                }
            }
            if (!lines.isEmpty()) {
                mTextPaint.setTextSize(labelSize);
                mTextPaint.setColor(Color.WHITE);
                float lineY = y - (lines.size() - 1) * labelSize * 0.6f + labelSize / 3f;
                for (String line : lines) {
                    canvas.drawText(line, x, lineY, mTextPaint);
                    lineY += labelSize * 1.2f;
                }
            }
            if (drawValues) {
                float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getFormattedValue(value) : Utils.formatNumber(value, 1, true);
                mTextPaint.setTextSize(valueSize);
                mTextPaint.setColor(mData.getValueTextColor(dataSet()));
                canvas.drawText(text, x, y + (lines.isEmpty() ? valueSize / 3f : lines.size() * labelSize), mTextPaint);
            }
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (centerText.length() == 0) {
            return;
        }
        String[] lines = centerText.toString().split("\n");
        mTextPaint.setTextSize(centerTextSize);
        mTextPaint.setColor(centerTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float y = centerY - (lines.length - 1) * centerTextSize * 0.6f + centerTextSize / 3f;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, mTextPaint);
            y += centerTextSize * 1.2f;
        }
    }

    @Override
    protected List<Object[]> getLegendKeys() {
        List<Object[]> keys = new ArrayList<>();
        List<PieEntry> entries = dataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            keys.add(new Object[]{dataSet().getColor(i), label == null ? "" : label});
        }
        return keys;
    }

    @Override
    protected float[] getMarkerPosition() {
        if (mHighlightedEntry == null) {
            return null;
        }
        int index = dataSet().getEntries().indexOf(mHighlightedEntry);
        float total = total();
        float start = rotationAngle;
        for (int i = 0; i < index; i++) {
            start += Math.abs(dataSet().getEntries().get(i).getValue()) / total * 360f;
        }
        float sweep = Math.abs(((PieEntry) mHighlightedEntry).getValue()) / total * 360f;
        double mid = Math.toRadians(start + sweep / 2f);
        return new float[]{centerX + (float) (radius * Math.cos(mid)), centerY + (float) (radius * Math.sin(mid))};
    }

    /** Angle of a point around the centre, in degrees from 0 (right) clockwise. */
    private float angleOf(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return (float) ((angle + 360.0) % 360.0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !hasData()) {
            return super.onTouchEvent(event);
        }
        float angle = angleOf(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = angle;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && !Float.isNaN(lastTouchAngle)) {
                    float delta = angle - lastTouchAngle;
                    if (Math.abs(delta) > 1f) {
                        moved = true;
                        rotationAngle = (rotationAngle + delta + 360f) % 360f;
                        lastTouchAngle = angle;
                        invalidate();
                    }
                }
                return true;
            // Lifting the finger stops the turning at once. MPAndroidChart's PieChart, with drag
            // deceleration on by default, keeps the pie turning after a drag and slows it down.
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    onTap(event.getX(), event.getY());
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (distance > radius || distance < radius * holeRadiusPercent / 100f) {
            highlightValue(null, null, true);
            return;
        }
        float angle = (angleOf(x, y) - rotationAngle + 720f) % 360f;
        float total = total();
        float start = 0f;
        List<PieEntry> entries = dataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                PieEntry entry = entries.get(i);
                if (entry == mHighlightedEntry) {
                    highlightValue(null, null, true);
                } else {
                    highlightValue(new Highlight(i, entry.getValue(), 0), entry, true);
                }
                return;
            }
            start += sweep;
        }
        highlightValue(null, null, true);
    }
}
