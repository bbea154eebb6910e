/*
 * Callbacks that deliver Geofence lists to a view as the full set, a list, search results or a
 * filter.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Geofence;

import java.util.List;

public interface GeofenceListView extends BaseView{
    void showGeofences(List<Geofence> data);
    void showGeofenceList(List<Geofence> data);
    void showGeofenceSearch(List<Geofence> data);
    void showGeofenceFilter(List<Geofence> data);
}
