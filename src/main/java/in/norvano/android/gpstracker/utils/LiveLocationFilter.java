/*
 * Bundles the criteria for a live-location query: a set of device ids, a start and end time, a
 * label and a time-frame type. It is a plain bean with no checks, so every field starts null and
 * any combination can be stored.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;

import java.util.Set;

import org.joda.time.DateTime;

public class LiveLocationFilter {
    private Set<Integer> deviceIds;
    private DateTime endTime;
    private DateTime startTime;
    private String label;
    private LIVE_LOCATION_TIME_FRAME_TYPE timeFrameType;

    public Set<Integer> getDeviceIds() {
        return deviceIds;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public String getLabel() {
        return label;
    }

    public LIVE_LOCATION_TIME_FRAME_TYPE getTimeFrameType() {
        return timeFrameType;
    }

    /**
     * Keeps the caller's set itself rather than a copy, so later changes to that set show through
     * here.
     */
    public void setDeviceIds(Set<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimeFrameType(LIVE_LOCATION_TIME_FRAME_TYPE timeFrameType) {
        this.timeFrameType = timeFrameType;
    }
}
