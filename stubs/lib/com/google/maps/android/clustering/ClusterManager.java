/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls. The real package needs Play services maps, which are stand-ins here, so this one
 * groups the items itself and has its renderer add them to the map as markers.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the items and groups those within CLUSTER_DISTANCE_DP of one another at the camera's
 * zoom; cluster() hands the groups to the renderer, which puts the markers on the map. Set it as
 * the map's camera-idle listener to regroup after zooming, and as its marker-click listener to
 * have item clicks reach the item listener.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener {

    static final double CLUSTER_DISTANCE_DP = 100.0;

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /**
     * The old renderer takes its markers off the map; the new one draws the current groups.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(Collections.<Cluster<T>>emptySet());
        this.renderer = renderer;
        if (!Float.isNaN(clusteredZoom)) {
            cluster();
        }
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * The item shows on the map at the next cluster().
     */
    public synchronized void addItem(T item) {
        items.add(item);
    }

    /**
     * Forgets every item; the map loses them at the next cluster().
     */
    public synchronized void clearItems() {
        items.clear();
    }

    private synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }

    /**
     * Groups the items at the camera's zoom and renders the groups.
     */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        renderer.onClustersChanged(group(snapshot(), zoom));
    }

    /**
     * Greedy grouping in world coordinates at the zoom: each item not yet taken starts a group
     * with every other free item inside the square of side CLUSTER_DISTANCE_DP around it. A
     * group's position is the mean of its items' positions.
     */
    static <T extends ClusterItem> Set<Cluster<T>> group(List<T> items, float zoom) {
        double scale = 256.0 * Math.pow(2.0, zoom);
        double half = CLUSTER_DISTANCE_DP / 2.0;
        int size = items.size();
        double[] xs = new double[size];
        double[] ys = new double[size];
        for (int i = 0; i < size; i++) {
            LatLng p = items.get(i).getPosition();
            xs[i] = (p.longitude + 180.0) / 360.0 * scale;
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
            ys[i] = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        }
        boolean[] taken = new boolean[size];
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < size; i++) {
            if (taken[i]) {
                continue;
            }
            List<T> members = new ArrayList<>();
            double lat = 0;
            double lng = 0;
            for (int j = i; j < size; j++) {
                if (!taken[j] && Math.abs(xs[j] - xs[i]) <= half && Math.abs(ys[j] - ys[i]) <= half) {
                    taken[j] = true;
                    T item = items.get(j);
                    members.add(item);
                    lat += item.getPosition().latitude;
                    lng += item.getPosition().longitude;
                }
            }
            clusters.add(new ItemGroup<>(new LatLng(lat / members.size(), lng / members.size()), members));
        }
        return clusters;
    }

    /**
     * Regroups when the zoom changed since the last grouping.
     */
    @Override
    public void onCameraIdle() {
        if (!Float.isNaN(clusteredZoom) && map.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    /**
     * A click on an item's marker goes to the item listener, whose answer says whether the click
     * is consumed; other markers are left to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && itemClickListener != null) {
            return itemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    private static final class ItemGroup<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> members;

        ItemGroup(LatLng position, List<T> members) {
            this.position = position;
            this.members = members;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }
    }
}
