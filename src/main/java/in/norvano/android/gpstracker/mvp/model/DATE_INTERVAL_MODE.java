/*
 * Preset ranges by day, week and month, plus CUSTOM for any other range.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum DATE_INTERVAL_MODE {
    TODAY, YESTERDAY,
    THIS_WEEK, LAST_SEVEN_DAYS, LAST_WEEK,
    THIS_MONTH, LAST_30_DAYS, LAST_MONTH,
    CUSTOM;
}
