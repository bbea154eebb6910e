/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.PieEntry), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * One slice of a pie: its value, its label and any object the app attaches to it.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
