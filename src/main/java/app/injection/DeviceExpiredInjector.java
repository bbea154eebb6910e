/*
 * Injection contract for ERTH_DeviceExpiredOrToExpireActivity, implemented by
 * DeviceExpiredComponent in this package.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceExpiredOrToExpireActivity;

public interface DeviceExpiredInjector {
  void inject(ERTH_DeviceExpiredOrToExpireActivity activity);
}
