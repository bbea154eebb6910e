package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceSearchActivity;

/**
 * Injects the dependencies of ERTH_DeviceSearchActivity into its fields.
 */
public interface DeviceSearchInjector {
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_DeviceSearchActivity activity);
}
