/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * builds an ExtraPolygon.
 */
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.google.android.gms.maps.model.LatLng;

/**
 * Defaults: no fill, black outline 5 pixels wide.
 */
public class ExtraPolygonBuilder {

    private LatLng[] points = new LatLng[0];
    private int fillColor = 0x00000000;
    private int strokeColor = 0xFF000000;
    private int strokeWidth = 5;

    public ExtraPolygonBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolygonBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolygon build() {
        return new ExtraPolygon(points, fillColor, strokeColor, strokeWidth);
    }
}
