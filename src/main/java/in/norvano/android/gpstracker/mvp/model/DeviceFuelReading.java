/*
 * Holds one pair of numbers, a volume and a reading, as listed in DeviceFuelReadingsAttribute.
 */
package in.norvano.android.gpstracker.mvp.model;

public class DeviceFuelReading {
    private double volume;
    private double reading;

    public DeviceFuelReading() {
    }

    public DeviceFuelReading(double volume, double reading) {
        this.volume = volume;
        this.reading = reading;
    }

    /**
     * Truncates toward zero, so 12.9 gives 12 and -1.5 gives -1. Values outside int range clamp to
     * its limits, and NaN gives 0.
     */
    public int getIntVolume() {
        return (int) volume;
    }

    public double getReading() {
        return reading;
    }

    public double getVolume() {
        return volume;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
