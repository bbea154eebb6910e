package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One row of an on/off duration report (air conditioner or ignition): the span from startTime to
 * endTime at the given addresses, split into the time the input was on and the time it was off.
 * Durations are in milliseconds.
 */
public class DurationReport {

    private String deviceName;
    private String startAddress;
    private String endAddress;
    private DateTime startTime;
    private DateTime endTime;
    private long onDuration;
    private long offDuration;

    public String getDeviceName() {
        return deviceName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getOffDuration() {
        return offDuration;
    }

    public long getOnDuration() {
        return onDuration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public void setOffDuration(long offDuration) {
        this.offDuration = offDuration;
    }

    public void setOnDuration(long onDuration) {
        this.onDuration = onDuration;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }
}
