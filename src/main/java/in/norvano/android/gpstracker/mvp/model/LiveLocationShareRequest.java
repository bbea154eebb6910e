package in.norvano.android.gpstracker.mvp.model;

import java.util.List;
import java.util.Set;

/**
 * Asks the server for a link that shows the given devices' live location. Either time gives
 * the minutes the link stays valid from now, or startTime and expirationTime (ISO text) give a
 * period, which type says how to read: once, or recurring on the given week days, with or
 * without the daily times, in the named time zone.
 */
public class LiveLocationShareRequest {

    private List<Long> deviceIds;
    private long time;
    private String startTime;
    private String expirationTime;
    private LIVE_LOCATION_TIME_FRAME_TYPE type;
    private Set<Integer> days;
    private String timezone;

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDays(Set<Integer> days) {
        this.days = days;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(LIVE_LOCATION_TIME_FRAME_TYPE type) {
        this.type = type;
    }
}
