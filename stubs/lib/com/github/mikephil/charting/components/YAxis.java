/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.components.YAxis), written from the
 * app's calls.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis of a line chart, on its left or its right.
 */
public class YAxis extends AxisBase {

    /** The axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    /** Whether the y labels are drawn outside the plot area or inside it. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final AxisDependency side;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency side) {
        this.side = side;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
