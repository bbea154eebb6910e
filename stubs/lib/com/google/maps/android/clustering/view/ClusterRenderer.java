/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls: what a ClusterManager needs from the object that draws its groups.
 */
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {

    /**
     * Replaces the markers for the previous groups with markers for these.
     */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /**
     * The item shown by the marker, or null when the marker shows a group or is not this
     * renderer's.
     */
    T getClusterItem(Marker marker);
}
