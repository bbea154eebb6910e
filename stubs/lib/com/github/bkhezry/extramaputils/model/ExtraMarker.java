/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls: a
 * marker to show on a map, made by ExtraMarkerBuilder.
 */
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraMarker {

    private final LatLng center;
    private final int icon;

    /**
     * An icon of 0 means the map's default marker.
     */
    public ExtraMarker(LatLng center, int icon) {
        this.center = center;
        this.icon = icon;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getIcon() {
        return icon;
    }
}
