/*
 * Declares the single injection entry point for ERTH_UserCollectionActivity instances.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_UserCollectionActivity;

public interface UserCollectionInjector {
    void inject(ERTH_UserCollectionActivity instance);
}
