/*
 * Stand-in for MaterialRangeBar (com.appyvet:materialrangebar), written from the app's calls: a
 * bar of ticks with a pin to drag from tick to tick.
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ticks run from the layout's mrb_tickStart to mrb_tickEnd in steps of mrb_tickInterval (by
 * default 0 to 5 in steps of 1). As a seek bar it has one pin, on the right; the left pin
 * stays on the first tick. The pin shows its value through the formatter. Moving the pin, by
 * touch or by setSeekPinByIndex, tells the listener the pins' indexes and values.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickStart;
    private final float tickEnd;
    private final float tickInterval;
    private int rightIndex;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three tick attributes are read. The library's other layout attributes, such as
        // mrb_rangeBar, are ignored in this stub, so it is always a one-pin seek bar, where the
        // library can also be a two-pin range bar.
        tickStart = floatAttr(context, attrs, "mrb_tickStart", 0);
        tickEnd = floatAttr(context, attrs, "mrb_tickEnd", 5);
        tickInterval = floatAttr(context, attrs, "mrb_tickInterval", 1);
    }

    /** The library attribute of this name in the layout, or the fallback. */
    private static float floatAttr(Context context, AttributeSet attrs, String name, float fallback) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return fallback;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return values.getFloat(0, fallback);
        } finally {
            values.recycle();
        }
    }

    private int tickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes outside the ticks throw IllegalArgumentException.
     */
    public void setSeekPinByIndex(int pinIndex) {
        if (pinIndex < 0 || pinIndex >= tickCount()) {
            throw new IllegalArgumentException("Pin index " + pinIndex + " is out of bounds. "
                    + "Check that it is greater than 0 and less than " + tickCount());
        }
        movePin(pinIndex);
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private void movePin(int index) {
        rightIndex = index;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, 0, rightIndex, valueAt(0), valueAt(rightIndex));
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private float tickX(int index) {
        float left = getPaddingLeft() + dp(16);
        float right = getWidth() - getPaddingRight() - dp(16);
        return tickCount() == 1 ? left : left + (right - left) * index / (tickCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(200), widthMeasureSpec), resolveSize(dp(72), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - dp(20);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount() - 1), y, paint);
        // This teal is fixed in this stub. The library takes its connecting line and pin colours
        // from layout attributes or setters.
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(tickX(0), y, tickX(rightIndex), y, paint);
        for (int i = 0; i < tickCount(); i++) {
            paint.setColor(i <= rightIndex ? Color.rgb(0, 150, 136) : Color.GRAY);
            canvas.drawCircle(tickX(i), y, dp(3), paint);
        }
        float x = tickX(rightIndex);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawCircle(x, y, dp(8), paint);
        canvas.drawCircle(x, y - dp(30), dp(16), paint);
        String value = valueAt(rightIndex);
        String text = formatter != null ? formatter.format(value) : value;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
        canvas.drawText(text, x, y - dp(30) - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < tickCount(); i++) {
                if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            if (nearest != rightIndex) {
                movePin(nearest);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
