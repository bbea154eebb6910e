/*
 * Holds one device's totals for a report: average and top speed, distance, start and end odometer,
 * fuel figures, and overspeed distance and duration. Every value is set through plain setters.
 * Distance can instead be built up step by step with addDistance, while setDistance replaces it
 * outright. All numbers start at zero and the name starts at null.
 */
package in.norvano.android.gpstracker.mvp.model;

public class BaseReport {
    private double averageSpeed;
    private double maxSpeed;
    private double distance;
    private double startOdometer;
    private double endOdometer;
    private long deviceId;
    private String deviceName;
    private double spentFuel;
    private double mileageFuelConsumed;
    private double overspeedDistance;
    /**
     * Kept as a long, unlike the double distance fields; this class does not fix its unit.
     */
    private long overspeedDuration;

    /**
     * Adds to the running total instead of replacing it. For example, 2.5 then 4.0 on a fresh
     * report gives 6.5. A later setDistance call discards everything added before it.
     */
    public void addDistance(double distance) {
        this.distance += distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getDistance() {
        return distance;
    }

    public double getEndOdometer() {
        return endOdometer;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getMileageFuelConsumed() {
        return mileageFuelConsumed;
    }

    public double getOverspeedDistance() {
        return overspeedDistance;
    }

    public long getOverspeedDuration() {
        return overspeedDuration;
    }

    public double getSpentFuel() {
        return spentFuel;
    }

    public double getStartOdometer() {
        return startOdometer;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     * In this boxed overload the Double is unboxed on assignment, so passing null throws
     * NullPointerException rather than storing zero.
     */
    public void setAverageSpeed(Double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndOdometer(double endOdometer) {
        this.endOdometer = endOdometer;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMileageFuelConsumed(double mileageFuelConsumed) {
        this.mileageFuelConsumed = mileageFuelConsumed;
    }

    public void setOverspeedDistance(double overspeedDistance) {
        this.overspeedDistance = overspeedDistance;
    }

    public void setOverspeedDuration(long overspeedDuration) {
        this.overspeedDuration = overspeedDuration;
    }

    public void setSpentFuel(double spentFuel) {
        this.spentFuel = spentFuel;
    }

    public void setStartOdometer(double startOdometer) {
        this.startOdometer = startOdometer;
    }
}
