/*
 * Static setters that fill the collaborators of ERTH_MapPerDeviceActivity by plain assignment with
 * no null check, so the last call wins. The field each fills is given by its body, not its name.
 * setDeviceProvider fills eventController, setFuelProvider fills routeController and setJsonParser
 * puts the Gson into deviceRepository. setListProvider fills commandController and
 * setMarkerProvider fills mapController. setPresenter puts a ReportPresenter into
 * playbackController, and setReportProvider puts a LocationPresenter into reportPresenter.
 * setRouteProvider fills geofenceController, setTrackProvider fills liveLocationController and
 * setUser fills user3.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;

public final class MapPerDeviceInjector {
    public static void setDeviceProvider(ERTH_MapPerDeviceActivity instance, CommandSendPresenter deviceProvider) {
        instance.eventController = deviceProvider;
    }

    public static void setFuelProvider(ERTH_MapPerDeviceActivity instance, PlaybackPresenter fuelProvider) {
        instance.routeController = fuelProvider;
    }

    public static void setJsonParser(ERTH_MapPerDeviceActivity instance, Gson jsonParser) {
        instance.deviceRepository = jsonParser;
    }

    public static void setListProvider(ERTH_MapPerDeviceActivity instance, CommandListPresenter listProvider) {
        instance.commandController = listProvider;
    }

    public static void setMarkerProvider(ERTH_MapPerDeviceActivity instance, TrackingPresenter markerProvider) {
        instance.mapController = markerProvider;
    }

    public static void setPresenter(ERTH_MapPerDeviceActivity instance, ReportPresenter presenter) {
        instance.playbackController = presenter;
    }

    public static void setReportProvider(ERTH_MapPerDeviceActivity instance, LocationPresenter reportProvider) {
        instance.reportPresenter = reportProvider;
    }

    public static void setRouteProvider(ERTH_MapPerDeviceActivity instance, GeofenceListPresenter routeProvider) {
        instance.geofenceController = routeProvider;
    }

    public static void setStates(ERTH_MapPerDeviceActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setTrackProvider(ERTH_MapPerDeviceActivity instance, DevicePresenter trackProvider) {
        instance.liveLocationController = trackProvider;
    }

    public static void setUser(ERTH_MapPerDeviceActivity instance, User user) {
        instance.user3 = user;
    }
}
