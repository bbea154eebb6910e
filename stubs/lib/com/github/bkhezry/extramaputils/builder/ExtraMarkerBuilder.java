/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * builds an ExtraMarker.
 */
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.google.android.gms.maps.model.LatLng;

public class ExtraMarkerBuilder {

    private LatLng center;
    private int icon;

    public ExtraMarkerBuilder setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * A drawable resource id.
     */
    public ExtraMarkerBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Throws IllegalStateException when no centre was set.
     */
    public ExtraMarker build() {
        if (center == null) {
            throw new IllegalStateException("A marker needs a center");
        }
        return new ExtraMarker(center, icon);
    }
}
