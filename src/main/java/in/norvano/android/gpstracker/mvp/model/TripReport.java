package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One trip of a device, from where it started moving to where it stopped: the BaseReport
 * figures for the trip plus its addresses, times and length. Durations are in milliseconds.
 */
public class TripReport extends BaseReport {

    private String startAddress;
    private String endAddress;
    private DateTime startTime;
    private DateTime endTime;
    private long duration;
    private long airConditionerHours;

    public long getAirConditionerHours() {
        return airConditionerHours;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setAirConditionerHours(long airConditionerHours) {
        this.airConditionerHours = airConditionerHours;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }
}
