package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * Something that happened to a device, such as an alarm, a geofence crossing or a command sent;
 * the type names it and attributes carry its details (for example "alarm" or "cmdType").
 * positionId points to the position it happened at, 0 when there is none.
 */
public class Event extends Message {

    private DateTime serverTime;
    private long positionId;
    /**
     * The translated type, filled in by the screens for display; the server does not send it.
     */
    private String showName;

    public long getPositionId() {
        return positionId;
    }

    public DateTime getServerTime() {
        return serverTime;
    }

    public String getShowName() {
        return showName;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public void setServerTime(DateTime serverTime) {
        this.serverTime = serverTime;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
