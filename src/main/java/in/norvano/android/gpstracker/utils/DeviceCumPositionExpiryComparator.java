/*
 * Sorts device positions by the device's expiry including pre-expiry, with the latest first.
 * Entries with a null expiry go last, and two null expiries compare as equal.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import org.joda.time.DateTimeComparator;

import java.util.Comparator;

public class DeviceCumPositionExpiryComparator implements Comparator<DeviceCumPosition> {
    @Override
    public int compare(DeviceCumPosition o1, DeviceCumPosition o2) {
        if(o2.getDevice().getExpiryTimeIncludingPreExpiry() ==null && o1.getDevice().getExpiryTimeIncludingPreExpiry() ==null)
            return 0;
        // If only o2 lacks an expiry, returning -1 puts o1 first.
        if(o2.getDevice().getExpiryTimeIncludingPreExpiry() ==null)
            return -1;
        if(o1.getDevice().getExpiryTimeIncludingPreExpiry() ==null)
            return 1;

        return DateTimeComparator.getInstance().compare(o2.getDevice().getExpiryTimeIncludingPreExpiry(),o1.getDevice().getExpiryTimeIncludingPreExpiry());

    }
}
