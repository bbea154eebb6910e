/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls: an item that a ClusterManager can place on the map.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    /**
     * The marker title, or null for none.
     */
    String getTitle();

    /**
     * The marker snippet, or null for none.
     */
    String getSnippet();
}
