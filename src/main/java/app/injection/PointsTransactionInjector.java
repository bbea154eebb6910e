/*
 * Declares a single inject method that takes the points transaction activity.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_PointsTransactionActivity;

public interface PointsTransactionInjector {
    void inject(ERTH_PointsTransactionActivity activity);
}
