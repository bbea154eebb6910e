package app.injection;

import in.norvano.android.gpstracker.DeviceShiftActivity;

/**
 * Injects the dependencies of DeviceShiftActivity into its fields.
 */
public interface DeviceShiftInjector {
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(DeviceShiftActivity activity);
}
