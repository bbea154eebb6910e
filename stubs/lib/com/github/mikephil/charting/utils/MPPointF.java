/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.utils.MPPointF), written from the
 * app's calls.
 */
package com.github.mikephil.charting.utils;

/**
 * A point (or an offset) in pixels.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
