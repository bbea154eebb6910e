/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.Entry), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * One value of a chart: its x, its y and any object the app attaches to it.
 */
public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The object attached to this value, or null. */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry(x=" + x + ", y=" + y + ")";
    }
}
