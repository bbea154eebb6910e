/*
 * Injection contract for ERTH_DeviceActivity, implemented by DeviceComponent in this package.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceActivity;

public interface DeviceInjector {
  void inject(ERTH_DeviceActivity activity);
}
