/*
 * Holds a circle as three plain doubles. Geofence.circleToWkt reads them to build CIRCLE text, and
 * circleFromWkt fills them from that text. Fields never set read as 0.
 */
package in.norvano.android.gpstracker.mvp.model;

/**
 * A circular geofence area: its centre in degrees and its radius in metres.
 */
public class GeofenceCircle {

    private double centerLatitude;
    private double centerLongitude;
    private double radius;

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    /**
     * Accepts any value without checks; circleToWkt writes the radius with one decimal place.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }
}
