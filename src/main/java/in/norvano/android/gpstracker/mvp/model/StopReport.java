package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One stop of a device: where it stood, when it arrived (startTime) and left (endTime), and
 * for how long. Durations are in milliseconds.
 */
public class StopReport extends BaseReport {

    private String address;
    private DateTime startTime;
    private DateTime endTime;
    private long duration;
    private long airConditionerHours;

    public String getAddress() {
        return address;
    }

    public long getAirConditionerHours() {
        return airConditionerHours;
    }

    public long getDuration() {
        return duration;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirConditionerHours(long airConditionerHours) {
        this.airConditionerHours = airConditionerHours;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }
}
