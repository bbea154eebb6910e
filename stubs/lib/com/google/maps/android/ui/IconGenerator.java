/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls: makes a marker icon that shows a text in a speech bubble.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * The bubble is a rounded rectangle in the chosen colour (white by default) with a small pointer
 * at the bottom centre, so an anchor of (0.5, 1) puts the pointer's tip on the position.
 */
public class IconGenerator {

    private final Context context;
    private final TextView textView;
    private int color = Color.WHITE;

    public IconGenerator(Context context) {
        this.context = context;
        this.textView = new TextView(context);
        this.textView.setTextColor(Color.BLACK);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The text style resource used for the text, such as a TextAppearance style.
     */
    public void setTextAppearance(int resId) {
        TextViewCompat.setTextAppearance(textView, resId);
    }

    public Bitmap makeIcon(CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        int padH = Math.round(10 * density);
        int padV = Math.round(6 * density);
        int pointer = Math.round(6 * density);
        textView.setText(text);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        int textW = textView.getMeasuredWidth();
        int textH = textView.getMeasuredHeight();
        textView.layout(0, 0, textW, textH);

        int width = textW + 2 * padH;
        int bodyH = textH + 2 * padV;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), bodyH + pointer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float radius = 4 * density;
        canvas.drawRoundRect(new RectF(0, 0, width, bodyH), radius, radius, paint);
        Path tip = new Path();
        tip.moveTo(width / 2F - pointer, bodyH - 1);
        tip.lineTo(width / 2F, bodyH + pointer);
        tip.lineTo(width / 2F + pointer, bodyH - 1);
        tip.close();
        canvas.drawPath(tip, paint);
        canvas.translate(padH, padV);
        textView.draw(canvas);
        return bitmap;
    }
}
