/*
 * Sorts fuel readings by their integer volume, smallest first, using the difference as the result.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.Comparator;

public class DeviceFuelVolumeComparator implements Comparator<DeviceFuelReading> {
    @Override
    public int compare(DeviceFuelReading o1, DeviceFuelReading o2) {
        return o1.getIntVolume()-o2.getIntVolume();
    }
}
