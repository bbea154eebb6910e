package app.injection;

import in.norvano.android.gpstracker.ERTH_GroupCollectionActivity;

/**
 * Entry point through which the group collection activity receives its dependencies from a
 * component.
 */
public interface GroupCollectionInjector
{
    /**
     * Injects the activity's dependencies.
     *
     * @param activity to be injected
     */
    void inject(ERTH_GroupCollectionActivity activity);
}
