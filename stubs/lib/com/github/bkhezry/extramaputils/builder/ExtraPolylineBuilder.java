/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * builds an ExtraPolyline.
 */
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

/**
 * Defaults: black, 5 pixels wide.
 */
public class ExtraPolylineBuilder {

    private LatLng[] points = new LatLng[0];
    private int strokeColor = 0xFF000000;
    private int strokeWidth = 5;

    public ExtraPolylineBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolylineBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolylineBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolyline build() {
        return new ExtraPolyline(points, strokeColor, strokeWidth);
    }
}
