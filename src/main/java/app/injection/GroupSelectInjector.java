package app.injection;

import in.norvano.android.gpstracker.ERTH_GroupSelectActivity;

/**
 * Injects dependencies into a {@link ERTH_GroupSelectActivity} instance.
 */
public interface GroupSelectInjector {
    /**
     * Injection entry point for the group selection screen.
     */
    void inject(ERTH_GroupSelectActivity activity);
}
