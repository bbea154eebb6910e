/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.PieData), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * The slices of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSets().get(0);
    }
}
