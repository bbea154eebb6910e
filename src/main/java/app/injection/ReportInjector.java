/*
 * Declares a single inject method that takes the report activity.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_ReportActivity;

public interface ReportInjector {
    void inject(ERTH_ReportActivity activity);
}
