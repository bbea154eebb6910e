/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.LineData), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * The lines of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
