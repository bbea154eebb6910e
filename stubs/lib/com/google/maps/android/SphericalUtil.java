/*
 * Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), written from the
 * app's calls: lengths and areas on the earth's surface. The real package needs Play services
 * maps, which are stand-ins here, so these formulas are computed by this stand-in itself.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Treats the earth as a sphere of radius EARTH_RADIUS metres.
 */
public final class SphericalUtil {

    static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtil() {
    }

    /**
     * The great-circle distance in metres, by the haversine formula.
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2.0 * Math.asin(Math.min(1.0, Math.sqrt(h))) * EARTH_RADIUS;
    }

    /**
     * The length in metres of the path through the points in order; fewer than two points give 0.
     */
    public static double computeLength(List<LatLng> path) {
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += computeDistanceBetween(path.get(i - 1), path.get(i));
        }
        return length;
    }

    /**
     * The area in square metres enclosed by the closed path, whichever way round it runs; fewer
     * than three points give 0.
     */
    public static double computeArea(List<LatLng> path) {
        return Math.abs(computeSignedArea(path));
    }

    /**
     * Sums, for each edge, the signed area of the spherical triangle that the edge forms with
     * the south pole; the sum is positive for a counter-clockwise path.
     */
    static double computeSignedArea(List<LatLng> path) {
        int size = path.size();
        if (size < 3) {
            return 0;
        }
        double total = 0;
        LatLng previous = path.get(size - 1);
        double prevTan = Math.tan((Math.PI / 2 - Math.toRadians(previous.latitude)) / 2);
        double prevLng = Math.toRadians(previous.longitude);
        for (LatLng point : path) {
            double tan = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2);
            double lng = Math.toRadians(point.longitude);
            total += poleTriangleArea(tan, lng, prevTan, prevLng);
            prevTan = tan;
            prevLng = lng;
        }
        return total * EARTH_RADIUS * EARTH_RADIUS;
    }

    /**
     * The signed spherical excess of the triangle made by the north pole and two points, given by
     * tan(colatitude / 2) and longitude in radians.
     */
    private static double poleTriangleArea(double tan1, double lng1, double tan2, double lng2) {
        double deltaLng = lng1 - lng2;
        double t = tan1 * tan2;
        return 2 * Math.atan2(t * Math.sin(deltaLng), 1 + t * Math.cos(deltaLng));
    }
}
