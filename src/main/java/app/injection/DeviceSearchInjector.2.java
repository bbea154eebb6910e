package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceSearchActivity;

/**
 * Entry point through which the search activity receives its dependencies from a component.
 */
public interface DeviceSearchInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_DeviceSearchActivity activity);
}
