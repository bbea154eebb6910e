/*
 * Declares the single injection entry point for ERTH_UserActivity instances.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_UserActivity;

public interface UserActivityInjector {
    void inject(ERTH_UserActivity instance);
}
