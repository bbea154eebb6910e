package in.norvano.android.gpstracker.mvp.model;

/**
 * How the period of a live location share is read: one period from start to end, the same days of
 * every week, or those days only between the daily start and end times.
 */
public enum LIVE_LOCATION_TIME_FRAME_TYPE {
    PERIOD,
    RECURRING,
    RECURRING_WITH_TIME
}
