/*
 * Callbacks for a user's devices: the whole UserDevicesState, a list of DeviceCumPosition entries,
 * and a Server object.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

public interface UserDevicesView extends BaseView{
    void showUserDevices(UserDevicesState demo);
    void showDeviceCumPositions(List<DeviceCumPosition> data);
    void showServer(Server data);
}
