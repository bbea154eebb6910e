/*
 * Declares one method, inject, which takes an ERTH_DashboardActivity instance.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DashboardActivity;

public interface DashboardInjector {
  void inject(ERTH_DashboardActivity activity);
}
