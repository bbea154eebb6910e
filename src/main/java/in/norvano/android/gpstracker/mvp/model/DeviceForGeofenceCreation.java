package in.norvano.android.gpstracker.mvp.model;

/**
 * The location of a device picked as the starting point for drawing a geofence; it travels
 * between screens as JSON.
 */
public class DeviceForGeofenceCreation {

    private double latitude;
    private double longitude;
    private long deviceId;

    public DeviceForGeofenceCreation(double latitude, double longitude, long deviceId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
