/*
 * Delegates area and length queries on LatLng points to SphericalUtil; circleArea alone uses a
 * flat formula.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import com.google.maps.android.SphericalUtil;

/**
 * Area and length helpers for map coordinates; the results come from SphericalUtil.
 */
public class GeoUtils {
    public static double polygonArea(List<LatLng> coordinates) {
        return SphericalUtil.computeArea(coordinates);
    }

    /**
     * Planar πr², in the square of the radius's unit: radius 2 gives about 12.57.
     */
    public static double circleArea(double radius) {
        return radius * radius * Math.PI;
    }

    public static double polylineLength(List<LatLng> coordinates) {
        return SphericalUtil.computeLength(coordinates);
    }

    /**
     * Uses only the first two points; a list shorter than two throws IndexOutOfBoundsException
     * from get.
     */
    public static double firstSegmentLength(List<LatLng> coordinates) {
        return SphericalUtil.computeDistanceBetween(coordinates.get(0), coordinates.get(1));
    }

    public static double arraySegmentLength(LatLng[] coordinates) {
        return SphericalUtil.computeDistanceBetween(coordinates[0], coordinates[1]);
    }
}
