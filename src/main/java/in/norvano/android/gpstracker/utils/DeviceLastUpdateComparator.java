/*
 * Sorts device positions by the device's last update, newest first. Positions whose device has no
 * last update go last.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import org.joda.time.DateTimeComparator;

import java.util.Comparator;

public class DeviceLastUpdateComparator implements Comparator<DeviceCumPosition> {
    @Override
    public int compare(DeviceCumPosition o1, DeviceCumPosition o2) {
        if(o2.getDevice().getLastUpdate() ==null && o1.getDevice().getLastUpdate() ==null)
            return 0;
        // If only o2 has no update, returning -1 places o1 ahead of it.
        if(o2.getDevice().getLastUpdate() ==null)
            return -1;
        if(o1.getDevice().getLastUpdate() ==null)
            return 1;

        return DateTimeComparator.getInstance().compare(o2.getDevice().getLastUpdate(),o1.getDevice().getLastUpdate());

    }
}
