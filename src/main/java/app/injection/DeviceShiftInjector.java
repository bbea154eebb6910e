package app.injection;

import in.norvano.android.gpstracker.DeviceShiftActivity;

/**
 * Injects the dependencies of DeviceShiftActivity into its fields.
 */
public interface DeviceShiftInjector {
    void inject(DeviceShiftActivity activity);
}
