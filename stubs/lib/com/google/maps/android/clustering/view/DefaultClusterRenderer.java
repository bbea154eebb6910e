/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls: draws a ClusterManager's groups as markers on the map.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A group of MIN_CLUSTER_SIZE or more items becomes one round marker showing the count; smaller
 * groups show one marker per item. Subclasses adjust the markers in the onBefore... methods.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    static final int MIN_CLUSTER_SIZE = 4;

    private final Context context;
    private final GoogleMap map;
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private final List<Marker> clusterMarkers = new ArrayList<>();

    /**
     * The manager argument is ignored in this stub, unlike the library's renderer, which keeps it.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.map = map;
    }

    @Override
    public synchronized void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : itemMarkers.keySet()) {
            marker.remove();
        }
        for (Marker marker : clusterMarkers) {
            marker.remove();
        }
        itemMarkers.clear();
        clusterMarkers.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                clusterMarkers.add(map.addMarker(options));
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    itemMarkers.put(map.addMarker(options), item);
                }
            }
        }
    }

    @Override
    public synchronized T getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /**
     * Gives the item's marker the item's title and snippet, where the options have none yet.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (markerOptions.getTitle() == null && item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        }
        if (markerOptions.getSnippet() == null && item.getSnippet() != null) {
            markerOptions.snippet(item.getSnippet());
        }
    }

    /**
     * Gives a group's marker a round icon with the number of items, centred on the position.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        // This stub always uses one colour and the exact count, while the library's icon changes
        // colour with size and shows counts of ten or more rounded down to buckets such as "10+"
        // or "50+".
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2F, size / 2F, size / 2F, paint);
        paint.setColor(Color.rgb(3, 169, 244));
        canvas.drawCircle(size / 2F, size / 2F, size / 2F - 3 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        paint.setFakeBoldText(true);
        String text = String.valueOf(cluster.getSize());
        float baseline = size / 2F - (paint.descent() + paint.ascent()) / 2F;
        canvas.drawText(text, size / 2F, baseline, paint);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5F, 0.5F);
    }
}
