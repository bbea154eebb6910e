/*
 * Callbacks for one Geofence, shown after load, update or delete.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Geofence;

public interface GeofenceView extends BaseView{
    void showGeofence(Geofence data);
    void showGeofenceUpdate(Geofence data);
    void showGeofenceDelete(Geofence data);

}
