package in.norvano.android.gpstracker.mvp.model;

import java.util.TimeZone;

/**
 * What the info window of a stop marker shows: a header, where and when the device stopped, when
 * it started again (null if it did not), in the user's time zone, and how long it stood in
 * milliseconds (0 hides the line).
 */
public class StopInfoWindowData {

    private String header;
    private Position stopPosition;
    private Position startPosition;
    private TimeZone timeZone;
    private long timeDifference;

    public StopInfoWindowData(String header, Position stopPosition, Position startPosition, TimeZone timeZone,
                              long timeDifference) {
        this.header = header;
        this.stopPosition = stopPosition;
        this.startPosition = startPosition;
        this.timeZone = timeZone;
        this.timeDifference = timeDifference;
    }

    public String getHeader() {
        return header;
    }

    public Position getStartPosition() {
        return startPosition;
    }

    public Position getStopPosition() {
        return stopPosition;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
