/*
 * Injection contract for ERTH_DeviceFuelCalculationActivity, implemented by DeviceFuelComponent in
 * this package.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceFuelCalculationActivity;

public interface DeviceFuelInjector {
  void inject(ERTH_DeviceFuelCalculationActivity activity);
}
