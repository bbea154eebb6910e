package app.injection;

import in.norvano.android.gpstracker.ERTH_MapAllDevicesActivity;
import in.norvano.android.gpstracker.ERTH_MapPerEventActivity;

/**
 * Injects dependencies into a {@link ERTH_MapPerEventActivity} instance.
 */
public interface MapInjector {

    /**
     * Injects the per-event map screen.
     */
    void inject(ERTH_MapPerEventActivity activity);

    /**
     * The all-devices map screen shares this interface.
     */
    void inject(ERTH_MapAllDevicesActivity activity);

}
