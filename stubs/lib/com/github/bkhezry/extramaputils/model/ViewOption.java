/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * what MapUtils.showElements draws, made by ViewOptionBuilder.
 */
package com.github.bkhezry.extramaputils.model;

import java.util.ArrayList;
import java.util.List;

public class ViewOption {

    private final boolean listView;
    private final List<ExtraMarker> markers;
    private final List<ExtraPolyline> polylines;
    private final List<ExtraPolygon> polygons;

    /**
     * A list view shows the map as a still picture: the camera jumps instead of moving.
     */
    public ViewOption(boolean listView, List<ExtraMarker> markers, List<ExtraPolyline> polylines,
                      List<ExtraPolygon> polygons) {
        this.listView = listView;
        this.markers = new ArrayList<>(markers);
        this.polylines = new ArrayList<>(polylines);
        this.polygons = new ArrayList<>(polygons);
    }

    public boolean isListView() {
        return listView;
    }

    public List<ExtraMarker> getMarkers() {
        return markers;
    }

    public List<ExtraPolyline> getPolylines() {
        return polylines;
    }

    public List<ExtraPolygon> getPolygons() {
        return polygons;
    }
}
