package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceSearchActivity;

/**
 * Injects the dependencies of ERTH_DeviceSearchActivity into its fields.
 */
public interface DeviceSearchInjector {
  void inject(ERTH_DeviceSearchActivity activity);
}
