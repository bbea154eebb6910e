package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceShowActivity;

/**
 * Injects the dependencies of ERTH_DeviceShowActivity into its fields.
 */
public interface DeviceShowInjector {
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_DeviceShowActivity activity);
}
