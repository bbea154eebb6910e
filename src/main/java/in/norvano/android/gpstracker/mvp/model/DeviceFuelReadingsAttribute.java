/*
 * Groups two lists of DeviceFuelReading pairs, readings and staticReadings, each with its own
 * ascending flag, plus a key and a tank size. The flags are stored exactly as given, and nothing
 * here sorts or checks either list. Keeping each flag consistent with its list is up to whoever
 * fills them.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

public class DeviceFuelReadingsAttribute {
    private String key;
    private List<DeviceFuelReading> readings;
    private List<DeviceFuelReading> staticReadings;
    /**
     * The flags default to false, and both lists default to null.
     */
    private boolean ascendingReadings;
    private boolean ascendingStaticReadings;
    private double tankSize;

    public String getKey() {
        return key;
    }

    public List<DeviceFuelReading> getReadings() {
        return readings;
    }

    public List<DeviceFuelReading> getStaticReadings() {
        return staticReadings;
    }

    public double getTankSize() {
        return tankSize;
    }

    public boolean isAscendingReadings() {
        return ascendingReadings;
    }

    public boolean isAscendingStaticReadings() {
        return ascendingStaticReadings;
    }

    public void setAscendingReadings(boolean ascendingReadings) {
        this.ascendingReadings = ascendingReadings;
    }

    public void setAscendingStaticReadings(boolean ascendingStaticReadings) {
        this.ascendingStaticReadings = ascendingStaticReadings;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReadings(List<DeviceFuelReading> readings) {
        this.readings = readings;
    }

    public void setStaticReadings(List<DeviceFuelReading> staticReadings) {
        this.staticReadings = staticReadings;
    }

    public void setTankSize(double tankSize) {
        this.tankSize = tankSize;
    }
}
