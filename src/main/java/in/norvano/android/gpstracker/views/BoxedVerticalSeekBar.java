/*
 * A vertical slider whose drawing and touch handling share three fields, max, step and value.
 * onTouchEvent passes every down, move and up position to updateFromTouch, which turns the
 * finger's height into a multiple of step, stores it, redraws and tells the listener. onDraw reads
 * value to size the fill. setMax and setValue keep value within 0..max, and setStep keeps step at
 * least 1.
 */
package in.norvano.android.gpstracker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical seek bar drawn as a box filled from the bottom up to its value. Dragging moves the
 * value in steps between 0 and max; the listener hears each change and, when the finger lifts,
 * the value chosen.
 */
public class BoxedVerticalSeekBar extends View {

    /**
     * Told of the value while dragging and of the value chosen when the drag ends.
     */
    public interface OnBoxedPointsChangeListener {
        /**
         * Called from updateFromTouch only when the stepped value differs from the stored one, so
         * moving within one step stays silent.
         */
        void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int points);

        void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints);

        void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints);

        /**
         * Follows onStopTrackingTouch on a lifted finger with the final value; a cancelled touch
         * never reaches it.
         */
        void onPointSelected(BoxedVerticalSeekBar boxedPoints, int points);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int step = 1;
    private int value;
    private OnBoxedPointsChangeListener listener;

    public BoxedVerticalSeekBar(Context context) {
        this(context, null);
    }

    public BoxedVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.argb(200, 224, 224, 224));
        fillPaint.setColor(Color.rgb(21, 101, 192));
    }

    public void setMax(int max) {
        // A negative max becomes 0, and setValue then re-clamps the current value without
        // notifying: value 80 with setMax(50) becomes 50.
        this.max = Math.max(0, max);
        setValue(value);
    }

    public int getMax() {
        return max;
    }

    public void setStep(int step) {
        // A step below 1 becomes 1, so updateFromTouch never divides by zero.
        this.step = Math.max(1, step);
    }

    /**
     * Clamped to 0..max; does not notify the listener.
     */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, boxPaint);
        // Skipped when max is 0, which avoids dividing by zero and leaves only the empty box
        // drawn.
        if (max > 0) {
            // Value 25 of max 100 on a height of 200 gives top 150, so the bottom quarter is
            // filled.
            float top = h - h * (value / (float) max);
            canvas.drawRect(0, top, w, h, fillPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getY());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                    listener.onPointSelected(this, value);
                }
                return true;
            // A cancel ends tracking but keeps whatever value the drag last reached.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateFromTouch(float y) {
        // At least 1, so a view that is not laid out yet does not divide by zero.
        int h = Math.max(1, getHeight());
        float fraction = 1f - Math.max(0f, Math.min(h, y)) / h;
        // For h 200, y 50, max 100 and step 10: fraction 0.75, 75 / 10 = 7.5, rounded to 8, which
        // gives 80.
        int points = Math.round(fraction * max / step) * step;
        // Rounding can pass max when max is not a multiple of step: max 95, step 10 and fraction 1
        // give 100, clamped to 95.
        points = Math.max(0, Math.min(max, points));
        if (points != value) {
            value = points;
            invalidate();
            if (listener != null) listener.onPointsChanged(this, value);
        }
    }
}
