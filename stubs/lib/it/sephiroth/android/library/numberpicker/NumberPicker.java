/*
 * Stand-in for NumberPicker (it.sephiroth.android.library.numberpicker), written from the app's
 * calls: a number between a minimum and a maximum, changed with minus and plus buttons.
 */
package it.sephiroth.android.library.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a value from 0 to 100, stepped by 1. A button press tells the listener that tracking
 * started, the new value (from the user) and that tracking stopped; setProgress tells it only the
 * new value, not from the user.
 */
public class NumberPicker extends LinearLayout {

    public interface OnNumberPickerChangeListener {
        void onProgressChanged(NumberPicker numberPicker, int progress, boolean fromUser);

        void onStartTrackingTouch(NumberPicker numberPicker);

        void onStopTrackingTouch(NumberPicker numberPicker);
    }

    private final int minValue = 0;
    private final int maxValue = 100;
    private final TextView valueView;
    private int progress;
    private OnNumberPickerChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> step(-1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        valueView.setPadding(pad, 0, pad, 0);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus);
        addView(valueView);
        addView(plus);
        valueView.setText(String.valueOf(progress));
    }

    public void setNumberPickerChangeListener(OnNumberPickerChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside the range are clamped to it.
     */
    public void setProgress(int value) {
        update(value, false);
    }

    private void step(int delta) {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
        update(progress + delta, true);
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    private void update(int value, boolean fromUser) {
        int clamped = Math.max(minValue, Math.min(maxValue, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        valueView.setText(String.valueOf(progress));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }
}
