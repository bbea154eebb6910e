package app.injection;

import in.norvano.android.gpstracker.ERTH_DriverCollectionActivity;

/**
 * Entry point through which the driver collection activity receives its dependencies from a
 * component.
 */
public interface DriverCollectionInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_DriverCollectionActivity activity);
}
