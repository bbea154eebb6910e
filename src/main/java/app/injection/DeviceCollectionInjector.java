/*
 * Declares two injection entry points: one for the device collection activity and one for its
 * state-wise variant.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_DeviceCollectionActivity;
import in.norvano.android.gpstracker.ERTH_DeviceStateWiseCollectionActivity;

public interface DeviceCollectionInjector {
    void injectCollection(ERTH_DeviceCollectionActivity activity);
    void injectStateWise(ERTH_DeviceStateWiseCollectionActivity activity);
}
