/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.formatter.PercentFormatter), written from the
 * app's calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Writes values as percentages with one decimal, e.g. "12.5 %".
 */
public class PercentFormatter extends ValueFormatter {

    protected DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    /**
     * For the values of pieChart, which hands its formatter percentages when its percent values
     * are on.
     */
    public PercentFormatter(PieChart pieChart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
