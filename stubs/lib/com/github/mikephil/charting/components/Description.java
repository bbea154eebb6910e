/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.components.Description), written from the
 * app's calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * A text drawn in the bottom right corner of a chart.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
