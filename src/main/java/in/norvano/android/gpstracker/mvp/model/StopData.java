package in.norvano.android.gpstracker.mvp.model;

/**
 * One stop on a route: its number along the route (from 1), the position where the device
 * stopped, the position where it started again (null when it had not moved on by the end of the
 * period) and how long it stood, in milliseconds.
 */
public class StopData {

    private int stopIndex;
    private Position stopPosition;
    private Position startPosition;
    private long stopDuration;

    public Position getStartPosition() {
        return startPosition;
    }

    public long getStopDuration() {
        return stopDuration;
    }

    public int getStopIndex() {
        return stopIndex;
    }

    public Position getStopPosition() {
        return stopPosition;
    }
}
