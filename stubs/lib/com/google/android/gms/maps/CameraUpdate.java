/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: a change of the map camera, made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /**
     * Computes the new camera from the current one and the map's size, padding and density.
     */
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height, int[] padding, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height, int[] padding, float density) {
        return change.apply(current, width, height, padding, density);
    }
}
