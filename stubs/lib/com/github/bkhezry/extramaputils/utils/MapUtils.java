/*
 * Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils), written from the app's calls:
 * draws a ViewOption on a map.
 */
package com.github.bkhezry.extramaputils.utils;

import android.content.Context;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MapUtils {

    static final float SINGLE_POINT_ZOOM = 15.0F;
    static final int BOUNDS_PADDING_DP = 40;

    private MapUtils() {
    }

    /**
     * Adds the polygons, then the polylines, then the markers to the map, and points the camera
     * at them: a single point is shown at street zoom, several are fitted with a margin. The
     * camera moves smoothly, or jumps for a list view.
     */
    public static void showElements(ViewOption viewOption, GoogleMap googleMap, Context context) {
        List<LatLng> all = new ArrayList<>();
        for (ExtraPolygon polygon : viewOption.getPolygons()) {
            List<LatLng> points = Arrays.asList(polygon.getPoints());
            googleMap.addPolygon(new PolygonOptions()
                    .addAll(points)
                    .fillColor(polygon.getFillColor())
                    .strokeColor(polygon.getStrokeColor())
                    .strokeWidth(polygon.getStrokeWidth()));
            all.addAll(points);
        }
        for (ExtraPolyline polyline : viewOption.getPolylines()) {
            List<LatLng> points = Arrays.asList(polyline.getPoints());
            googleMap.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .color(polyline.getStrokeColor())
                    .width(polyline.getStrokeWidth()));
            all.addAll(points);
        }
        for (ExtraMarker marker : viewOption.getMarkers()) {
            MarkerOptions options = new MarkerOptions().position(marker.getCenter());
            if (marker.getIcon() != 0) {
                options.icon(BitmapDescriptorFactory.fromResource(marker.getIcon()));
            }
            googleMap.addMarker(options);
            all.add(marker.getCenter());
        }
        if (all.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : all) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        CameraUpdate update;
        if (bounds.southwest.equals(bounds.northeast)) {
            update = CameraUpdateFactory.newLatLngZoom(bounds.southwest, SINGLE_POINT_ZOOM);
        } else {
            int padding = Math.round(BOUNDS_PADDING_DP * context.getResources().getDisplayMetrics().density);
            update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        }
        if (viewOption.isListView()) {
            googleMap.moveCamera(update);
        } else {
            googleMap.animateCamera(update);
        }
    }
}
