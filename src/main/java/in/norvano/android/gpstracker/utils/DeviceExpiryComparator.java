/*
 * Sorts devices by expiry including pre-expiry, with the latest first. Devices with a null expiry
 * are placed before all devices that have one.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.Device;

import java.util.Comparator;

public class DeviceExpiryComparator implements Comparator<Device> {
    @Override
    public int compare(Device o1, Device o2) {
        if(o2.getExpiryTimeIncludingPreExpiry() ==null && o1.getExpiryTimeIncludingPreExpiry() ==null)
            return 0;

        // If only o2 is null, returning 1 puts o2 first.
        if(o2.getExpiryTimeIncludingPreExpiry() ==null)
            return 1;

        if(o1.getExpiryTimeIncludingPreExpiry() ==null)
            return -1;

        return o2.getExpiryTimeIncludingPreExpiry().compareTo(o1.getExpiryTimeIncludingPreExpiry());

    }
}
