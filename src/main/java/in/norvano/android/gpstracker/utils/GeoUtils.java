/*
 * Geographic helpers that work on a spherical Earth for point projection and defer to Android's
 * Location for distances.
 */
package in.norvano.android.gpstracker.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {

    /** Translate (latitude, longitude) and distance/bearing into a new point */
    public static LatLng destinationPoint(LatLng startPos, double bearingDeg, double distKm) {
        final double R = 6371.0; // earth radius
        final double d = distKm / R; // angular distance
        final double brng = Math.toRadians(bearingDeg);

        final double lat1 = Math.toRadians(startPos.latitude);
        final double lon1 = Math.toRadians(startPos.longitude);

        // Spherical destination formula: starting at (0,0) with bearing 90° and going 111.19 km
        // gives d≈0.01745 rad, so lat2=0 and lon2=d, which is (0, 1°).
        double lat2 = Math.asin(
            Math.sin(lat1)*Math.cos(d) +
                Math.cos(lat1)*Math.sin(d)*Math.cos(brng)
        );

        double lon2 = lon1 + Math.atan2(
            Math.sin(brng)*Math.sin(d)*Math.cos(lat1),
            Math.cos(d) - Math.sin(lat1)*Math.sin(lat2)
        );

        // NaN inputs spread through the trigonometry, and null is returned instead of a point.
        if (Double.isNaN(lat2) || Double.isNaN(lon2)) {
            return null;
        }

        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2));
    }

    /** Distance in meters between two coordinates */
    public static float distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween writes the distance into index 0 and the initial bearing into index 1,
        // so the array needs at least that length.
        float[] result = new float[2];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

}
