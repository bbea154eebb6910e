/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * collects the markers, lines and outlines of a ViewOption.
 */
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewOptionBuilder {

    private boolean listView;
    private final List<ExtraMarker> markers = new ArrayList<>();
    private final List<ExtraPolyline> polylines = new ArrayList<>();
    private final List<ExtraPolygon> polygons = new ArrayList<>();

    public ViewOptionBuilder withIsListView(boolean isListView) {
        this.listView = isListView;
        return this;
    }

    public ViewOptionBuilder withMarkers(List<ExtraMarker> markers) {
        this.markers.addAll(markers);
        return this;
    }

    public ViewOptionBuilder withPolylines(ExtraPolyline... polylines) {
        this.polylines.addAll(Arrays.asList(polylines));
        return this;
    }

    public ViewOptionBuilder withPolygons(ExtraPolygon... polygons) {
        this.polygons.addAll(Arrays.asList(polygons));
        return this;
    }

    public ViewOption build() {
        return new ViewOption(listView, markers, polylines, polygons);
    }
}
