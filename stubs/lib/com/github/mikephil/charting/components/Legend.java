/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.components.Legend), written from the
 * app's calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * The colour keys drawn under a chart, one per data set (per slice for a pie).
 */
public class Legend extends ComponentBase {

    private boolean wordWrapEnabled;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
    }

    /** Keys that do not fit in the width go on a new line rather than off the chart. */
    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
