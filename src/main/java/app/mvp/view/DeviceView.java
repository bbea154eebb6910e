/*
 * Callbacks that deliver device data to a view: showDevicePositions takes DeviceCumPosition
 * entries, while the list, group, status, search and filter callbacks each take plain Device
 * lists.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

public interface DeviceView  extends BaseView{
    void showDevicePositions(List<DeviceCumPosition> data);
    void showDeviceList(List<Device> data);
    void showDeviceGroups(List<Device> data);
    void showDeviceStatus(List<Device> data);
    void showDeviceSearch(List<Device> data);
    void showDeviceFilter(List<Device> data);
}
