package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;

import java.util.Set;

import oe.b_2;

public class LiveLocationFilter {
    /**
     * Any field may be null until it is set; nothing here validates start against end.
     */
    private Set<Integer> deviceIds;
    private b_2 endTime;
    private b_2 startTime;
    private String label;
    private LIVE_LOCATION_TIME_FRAME_TYPE timeFrameType;

    public Set<Integer> getDeviceIds() {
        return deviceIds;
    }

    public b_2 getEndTime() {
        return endTime;
    }

    public b_2 getStartTime() {
        return startTime;
    }

    public String getLabel() {
        return label;
    }

    public LIVE_LOCATION_TIME_FRAME_TYPE getTimeFrameType() {
        return timeFrameType;
    }

    public void setDeviceIds(Set<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setEndTime(b_2 endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(b_2 startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimeFrameType(LIVE_LOCATION_TIME_FRAME_TYPE timeFrameType) {
        this.timeFrameType = timeFrameType;
    }
}
