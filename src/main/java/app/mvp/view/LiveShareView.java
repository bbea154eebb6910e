/*
 * Callbacks for a single Device's info, settings, track and status update, plus a
 * LiveLocationShareResponse for showing a live share.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;

public interface LiveShareView extends BaseView{
    void showDeviceInfo(Device data);
    void showDeviceSettings(Device data);
    void showDeviceTrack(Device data);
    void showDeviceStatusUpdate(Device data);
    void showLiveShare(LiveLocationShareResponse data);

}
