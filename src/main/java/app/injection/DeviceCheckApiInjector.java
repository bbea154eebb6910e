/*
 * Declares the single injection entry point for ERTH_DeviceCheckAPIActivity.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceCheckAPIActivity;

public interface DeviceCheckApiInjector {
    void inject(ERTH_DeviceCheckAPIActivity activity);
}
