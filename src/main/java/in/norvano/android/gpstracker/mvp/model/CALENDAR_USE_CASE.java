/*
 * Two plain constants, NOTIFICATION and GEO_FENCE, with no extra data.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum CALENDAR_USE_CASE {
    NOTIFICATION,
    GEO_FENCE;
}
