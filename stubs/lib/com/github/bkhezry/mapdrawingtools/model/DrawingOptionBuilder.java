/*
 * Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools), written from the app's calls:
 * builds the intent that opens the drawing screen.
 */
package com.github.bkhezry.mapdrawingtools.model;

import android.content.Context;
import android.content.Intent;

import com.github.bkhezry.mapdrawingtools.ui.MapsActivity;

/**
 * Defaults: a polygon at (0, 0), blue outline 3 pixels wide with a translucent blue fill, and no
 * request to switch GPS on.
 */
public class DrawingOptionBuilder {

    private double latitude;
    private double longitude;
    private int fillColor = 0x640000FF;
    private int strokeColor = 0xFF0000FF;
    private int strokeWidth = 3;
    private boolean requestGPSEnabling;
    private DrawingOption.DrawingType drawingType = DrawingOption.DrawingType.POLYGON;

    public DrawingOptionBuilder withLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public DrawingOptionBuilder withFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public DrawingOptionBuilder withStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public DrawingOptionBuilder withStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public DrawingOptionBuilder withRequestGPSEnabling(boolean requestGPSEnabling) {
        this.requestGPSEnabling = requestGPSEnabling;
        return this;
    }

    public DrawingOptionBuilder withDrawingType(DrawingOption.DrawingType drawingType) {
        this.drawingType = drawingType;
        return this;
    }

    /**
     * An intent for the drawing screen; start it for a result, which carries a DataModel under
     * "points".
     */
    public Intent build(Context context) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra(MapsActivity.EXTRA_OPTION, new DrawingOption(latitude, longitude, fillColor,
                strokeColor, strokeWidth, requestGPSEnabling, drawingType));
        return intent;
    }
}
