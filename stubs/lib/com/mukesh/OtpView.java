/*
 * Stand-in for the OtpView library (com.mukesh.OtpView), written from the app's calls.
 */
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a code of a fixed number of characters ("items"), underlining each item's slot.
 * The item count comes from the layout's app:itemCount, else android:maxLength, else 4; typing the
 * last item calls the completion listener with the whole text.
 */
public class OtpView extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_ITEM_COUNT = 4;

    private final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount = DEFAULT_ITEM_COUNT;
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int count = intAttribute(attrs, "itemCount");
            if (count < 1) {
                count = intAttribute(attrs, "maxLength");
            }
            if (count > 0) {
                itemCount = count;
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        slotPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completionListener != null && s.length() == itemCount) {
                    completionListener.onOtpCompleted(s.toString());
                }
            }
        });
    }

    /** The layout's value of the attribute with this name (in any namespace), or -1. */
    private static int intAttribute(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeIntValue(i, -1);
            }
        }
        return -1;
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.completionListener = listener;
    }

    /** Underlines each item's slot below the text. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        if (width <= 0) {
            return;
        }
        float slot = width / (float) itemCount;
        float gap = slot * 0.15f;
        float y = getHeight() - getPaddingBottom() / 2f;
        slotPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < itemCount; i++) {
            float x = left + i * slot;
            canvas.drawLine(x + gap, y, x + slot - gap, y, slotPaint);
        }
    }
}
