package app.injection;

import in.norvano.android.gpstracker.ERTH_MapPerDeviceActivity;

/**
 * Injects dependencies into a {@link ERTH_MapPerDeviceActivity} instance.
 */
public interface MapPerDeviceInjector {
    /**
     * Injection entry point for the per-device map screen.
     */
    void inject(ERTH_MapPerDeviceActivity activity);
}
