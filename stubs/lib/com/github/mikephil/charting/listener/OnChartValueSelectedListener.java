/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.listener.OnChartValueSelectedListener), written from the
 * app's calls.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a value of a chart is tapped, and when a tap selects nothing.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
