/*
 * Declares the single injection entry point for ERTH_UserShowActivity.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_UserShowActivity;

public interface UserShowInjector {
    void inject(ERTH_UserShowActivity activity);
}
