package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceShowActivity;

/**
 * Entry point through which the show activity receives its dependencies from a component.
 */
public interface DeviceShowInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_DeviceShowActivity activity);
}
