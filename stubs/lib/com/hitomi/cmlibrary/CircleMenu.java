/*
 * Stand-in for the CircleMenu library (com.hitomi.cmlibrary.CircleMenu), written from the app's
 * calls.
 */
package com.hitomi.cmlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A round main button that, when opened, spreads its sub menus on a circle around it. Tapping the
 * main button opens or closes the menu; tapping a sub menu reports its index and closes the menu.
 */
public class CircleMenu extends View {

    private static final long ANIMATION_MILLIS = 300L;
    private static final int DEFAULT_SIZE_DP = 240;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> subColors = new ArrayList<>();
    private final List<Drawable> subIcons = new ArrayList<>();
    private int mainColor;
    private Drawable openIcon;
    private Drawable closeIcon;
    private boolean opened;
    /** 0 with the sub menus folded into the centre, 1 with them spread out. */
    private float spread;
    private ValueAnimator animator;
    private OnMenuSelectedListener selectedListener;
    private OnMenuStatusChangeListener statusListener;

    public CircleMenu(Context context) {
        super(context);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour of the main button, its icon while closed and its icon while open. */
    public CircleMenu setMainMenu(int color, int openIconResId, int closeIconResId) {
        this.mainColor = color;
        this.openIcon = ContextCompat.getDrawable(getContext(), openIconResId);
        this.closeIcon = ContextCompat.getDrawable(getContext(), closeIconResId);
        invalidate();
        return this;
    }

    /** Adds a sub menu after the ones already added. */
    public CircleMenu addSubMenu(int color, int iconResId) {
        subColors.add(color);
        subIcons.add(ContextCompat.getDrawable(getContext(), iconResId));
        invalidate();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public CircleMenu setOnMenuStatusChangeListener(OnMenuStatusChangeListener listener) {
        this.statusListener = listener;
        return this;
    }

    /** Spreads the sub menus out; does nothing when already open. */
    public void openMenu() {
        if (opened) {
            return;
        }
        opened = true;
        animateSpread(1f);
        if (statusListener != null) {
            statusListener.onMenuOpened();
        }
    }

    /** Folds the sub menus in; does nothing when already closed. */
    private void closeMenu() {
        if (!opened) {
            return;
        }
        opened = false;
        animateSpread(0f);
        if (statusListener != null) {
            statusListener.onMenuClosed();
        }
    }

    private void animateSpread(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spread, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> {
            spread = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        return getHeight() / 2f;
    }

    private float mainRadius() {
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    private float subRadius() {
        return mainRadius() * 0.85f;
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - subRadius() - getPaddingLeft();
    }

    /** Centre of sub menu index at the current spread; the first one is at the top. */
    private float[] subCenter(int index) {
        double angle = -Math.PI / 2 + 2 * Math.PI * index / Math.max(1, subIcons.size());
        float distance = ringRadius() * spread;
        return new float[]{
                centerX() + (float) (distance * Math.cos(angle)),
                centerY() + (float) (distance * Math.sin(angle))
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spread > 0f) {
            for (int i = 0; i < subIcons.size(); i++) {
                float[] c = subCenter(i);
                drawButton(canvas, c[0], c[1], subRadius() * spread, subColors.get(i), subIcons.get(i));
            }
        }
        drawButton(canvas, centerX(), centerY(), mainRadius(), mainColor, opened ? closeIcon : openIcon);
    }

    private void drawButton(Canvas canvas, float x, float y, float radius, int color, Drawable icon) {
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        if (icon != null) {
            int half = (int) (radius * 0.55f);
            icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                return onTap(event.getX(), event.getY());
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (opened) {
            closeMenu();
        } else {
            openMenu();
        }
        return true;
    }

    private boolean onTap(float x, float y) {
        if (distance(x, y, centerX(), centerY()) <= mainRadius()) {
            return performClick();
        }
        if (opened) {
            for (int i = 0; i < subIcons.size(); i++) {
                float[] c = subCenter(i);
                if (distance(x, y, c[0], c[1]) <= subRadius()) {
                    if (selectedListener != null) {
                        selectedListener.onMenuSelected(i);
                    }
                    closeMenu();
                    return true;
                }
            }
        }
        return false;
    }

    private static double distance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x1 - x2, y1 - y2);
    }
}
