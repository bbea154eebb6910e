/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.PieDataSet), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
