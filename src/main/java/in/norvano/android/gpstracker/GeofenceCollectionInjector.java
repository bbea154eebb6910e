/*
 * Static setters that fill fields of ERTH_GeofenceCollectionActivity by plain assignment, so the
 * last call wins. setAdapterSource puts a CalendarPresenter into calendarPresenter, and
 * setGeofenceProvider puts a GeofenceEditPresenter into geofenceManager. setListProvider fills
 * geofenceListPresenter, and setStates fills appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.CalendarPresenter;
import presenter.GeofenceEditPresenter;
import presenter.GeofenceListPresenter;

public final class GeofenceCollectionInjector {
    public static void setAdapterSource(ERTH_GeofenceCollectionActivity instance, CalendarPresenter adapterSource) {
        instance.calendarPresenter = adapterSource;
    }

    public static void setGeofenceProvider(ERTH_GeofenceCollectionActivity instance, GeofenceEditPresenter geofenceProvider) {
        instance.geofenceManager = geofenceProvider;
    }

    public static void setJsonParser(ERTH_GeofenceCollectionActivity instance, Gson jsonParser) {
        instance.gson = jsonParser;
    }

    public static void setListProvider(ERTH_GeofenceCollectionActivity instance, GeofenceListPresenter listProvider) {
        instance.geofenceListPresenter = listProvider;
    }

    public static void setStates(ERTH_GeofenceCollectionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_GeofenceCollectionActivity instance, User user) {
        instance.user = user;
    }
}
