/*
 * Stand-in for JellyToggleButton (com.nightonke:jellytogglebutton), written from the app's calls:
 * an on/off switch.
 */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tap flips it; setChecked sets it. Each change of state tells the listener the new end state,
 * RIGHT for on and LEFT for off, with the thumb's progress (1 or 0).
 */
public class JellyToggleButton extends View {

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnStateChangeListener listener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            // The change is reported at once, only as LEFT or RIGHT with progress 0 or 1; the
            // library animates the thumb and also reports LEFT_TO_RIGHT and RIGHT_TO_LEFT with the
            // progress in between.
            listener.onStateChange(checked ? 1F : 0F, checked ? State.RIGHT : State.LEFT, this);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(52), widthMeasureSpec), resolveSize(dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2F;
        // The colours are fixed in this stub, while the library takes its colours from layout
        // attributes.
        paint.setColor(checked ? Color.rgb(0, 150, 136) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(new RectF(left, top, left + w, top + h), radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? left + w - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius - dp(3), paint);
    }
}
