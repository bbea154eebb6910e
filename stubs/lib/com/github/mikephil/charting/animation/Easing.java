/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.animation.Easing), written from the
 * app's calls.
 */
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * Maps the elapsed fraction of an animation (0 to 1) to its progress (0 to 1).
     */
    public interface EasingFunction {

        float getInterpolation(float input);
    }

    /** Starts slowly, speeds up to the middle and slows down to the end. */
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
