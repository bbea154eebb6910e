package in.norvano.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;

import org.joda.time.DateTime;

/**
 * One location report of a device: where it was (latitude and longitude in degrees), how fast it
 * went (speed in knots, which ReportFormats converts to the user's unit) and where it headed
 * (course in degrees from north). Sensor readings such as ignition, motion, fuel or
 * temperatures live in the attribute map.
 */
public class Position extends Message implements Cloneable {

    private DateTime serverTime;
    private DateTime fixTime;
    /**
     * Since when the device has stood still; null while it moves or when the server does not know.
     */
    private DateTime idleAtTime;
    private boolean valid;
    private double latitude;
    private double longitude;
    private double speed;
    private double course;
    private String address;

    /**
     * A copy whose own fields can be changed without touching this position. The attribute map is
     * copied too, so an attribute set on the copy does not show up here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Position copy = (Position) super.clone();
        if (getAttributes() != null) {
            copy.setAttributes(new LinkedHashMap<>(getAttributes()));
        }
        return copy;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reads a flag attribute leniently: a Boolean as it is, the text "true" in any case as true, a
     * number as true when it is not zero. A missing key or any other value gives false, so unlike
     * getBoolean this never throws.
     */
    public boolean getBooleanValue(String key) {
        Object value = getAttributes() != null ? getAttributes().get(key) : null;
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return false;
    }

    public double getCourse() {
        return course;
    }

    public DateTime getFixTime() {
        return fixTime;
    }

    public DateTime getIdleAtTime() {
        return idleAtTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public DateTime getServerTime() {
        return serverTime;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Whether the fix came from satellites; same value as isValid.
     */
    public boolean getValid() {
        return valid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public void setFixTime(DateTime fixTime) {
        this.fixTime = fixTime;
    }

    public void setIdleAtTime(DateTime idleAtTime) {
        this.idleAtTime = idleAtTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setServerTime(DateTime serverTime) {
        this.serverTime = serverTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
