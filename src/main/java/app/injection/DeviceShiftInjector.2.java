package app.injection;

import in.norvano.android.gpstracker.DeviceShiftActivity;

/**
 * Entry point through which the shift activity receives its dependencies from a component.
 */
public interface DeviceShiftInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(DeviceShiftActivity activity);
}
