/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.utils.Utils), written from the
 * app's calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formatting and unit conversion for charts.
 */
public final class Utils {

    private Utils() {
    }

    /** dp in pixels of this device's screen. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * number rounded to digitCount decimals; with separateThousands the thousands are grouped,
     * e.g. formatNumber(12345.6f, 0, true) gives "12,346".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
