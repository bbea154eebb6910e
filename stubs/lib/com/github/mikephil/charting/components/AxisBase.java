/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.components.AxisBase), written from the
 * app's calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * What the x and y axes share: axis line, grid lines, label spacing (granularity), label text and
 * a fixed range.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private boolean centerAxisLabels;
    private ValueFormatter valueFormatter;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Labels are at least granularity apart; turns granularity on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** The least distance between two labels, or 0 when granularity is off. */
    public float getGranularityIfEnabled() {
        return granularityEnabled ? granularity : 0f;
    }

    /** Labels sit between the grid lines rather than on them. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter of the labels, or null for the chart's default. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    /** The fixed minimum, or dataMin when none is set. */
    public float minimumOr(float dataMin) {
        return customMinimum ? axisMinimum : dataMin;
    }

    /** The fixed maximum, or dataMax when none is set. */
    public float maximumOr(float dataMax) {
        return customMaximum ? axisMaximum : dataMax;
    }
}
