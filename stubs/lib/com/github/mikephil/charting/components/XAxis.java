/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.components.XAxis), written from the
 * app's calls.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a line chart.
 */
public class XAxis extends AxisBase {

    /** Where the x labels are drawn. */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
