/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.ChartData), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The data sets a chart shows, with the look of their value labels.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets;
    private float valueTextSize = Utils.convertDpToPixel(9f);
    private ValueFormatter valueFormatter;
    private Integer valueTextColor;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    /** Size in dp of the value labels; 0 hides them. */
    public void setValueTextSize(float size) {
        this.valueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter of the value labels, or null for the chart's default. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Colour of the value labels of every data set. */
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /** Colour of the value labels of dataSet: the one set here, else the data set's own. */
    public int getValueTextColor(T dataSet) {
        return valueTextColor != null ? valueTextColor : dataSet.getValueTextColor();
    }

    /** Number of values of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }
}
