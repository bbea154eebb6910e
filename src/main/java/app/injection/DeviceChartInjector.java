/*
 * Declares one method, inject, which takes an ERTH_DeviceChartActivity instance.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceChartActivity;

public interface DeviceChartInjector {
  void inject(ERTH_DeviceChartActivity activity);
}
