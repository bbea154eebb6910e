package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceGenericUpdatesActivity;

/**
 * Contract for filling an ERTH_DeviceGenericUpdatesActivity with its dependencies.
 */
public interface DeviceGenericUpdatesInjector {
  void inject(ERTH_DeviceGenericUpdatesActivity activity);
}
