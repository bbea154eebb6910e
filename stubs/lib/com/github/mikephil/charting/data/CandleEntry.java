/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting.data.CandleEntry), written from the
 * app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * A value of a candle chart: the high, low, open and close of one x.
 */
public class CandleEntry extends Entry {

    private final float high;
    private final float low;
    private final float open;
    private final float close;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f, null);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }
}
