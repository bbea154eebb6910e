/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls: a
 * line to show on a map, made by ExtraPolylineBuilder.
 */
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraPolyline {

    private final LatLng[] points;
    private final int strokeColor;
    private final int strokeWidth;

    /**
     * The stroke width is in pixels.
     */
    public ExtraPolyline(LatLng[] points, int strokeColor, int strokeWidth) {
        this.points = points;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
