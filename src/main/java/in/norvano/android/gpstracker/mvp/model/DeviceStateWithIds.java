/*
 * Pairs a count with a list of device ids. The count is set separately and is not derived from the
 * list's size.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceStateWithIds {
    private int count;
    /**
     * Starts as an empty list, not null.
     */
    private List<Long> deviceIds = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
