/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.formatter.ValueFormatter), written from the
 * app's calls.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Turns a value of a chart (a data value or an axis value) into the text drawn for it.
 */
public abstract class ValueFormatter {

    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.#");

    /** The text for value; by default value with at most one decimal. */
    public String getFormattedValue(float value) {
        return defaultFormat.format(value);
    }
}
