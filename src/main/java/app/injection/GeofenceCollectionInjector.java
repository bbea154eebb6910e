package app.injection;

import in.norvano.android.gpstracker.ERTH_GeofenceCollectionActivity;

/**
 * Entry point through which the geofence collection activity receives its dependencies from a
 * component.
 */
public interface GeofenceCollectionInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_GeofenceCollectionActivity activity);
}
