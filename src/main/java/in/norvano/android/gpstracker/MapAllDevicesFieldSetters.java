/*
 * Static setters, one per injected field of ERTH_MapAllDevicesActivity, each storing its argument
 * directly without checks. Field names often do not match the stored type: a LocationPresenter
 * lands in playbackService and a PlaybackPresenter in deviceController. When tracing where a
 * presenter lives, match the parameter type to the target field.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;
import presenter.GeofenceListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import presenter.UserStatePresenter;
import presenter.LocationPresenter;

/**
 * Sets the injected fields of ERTH_MapAllDevicesActivity. The method names describe map helpers,
 * but each one only assigns the presenter, user, Gson or states field shown.
 */
public final class MapAllDevicesFieldSetters {

    /**
     * LocationPresenter goes into playbackService.
     */
    public static void setSelectionState(ERTH_MapAllDevicesActivity activity, LocationPresenter presenter) {
        activity.playbackService = presenter;
    }

    /**
     * TrackingPresenter goes into reportService.
     */
    public static void setClusterHelper(ERTH_MapAllDevicesActivity activity, TrackingPresenter presenter) {
        activity.reportService = presenter;
    }

    /**
     * UserStatePresenter goes into trafficController.
     */
    public static void setMapState(ERTH_MapAllDevicesActivity activity, UserStatePresenter presenter) {
        activity.trafficController = presenter;
    }

    /**
     * ReportPresenter goes into historyController.
     */
    public static void setDeviceListHelper(ERTH_MapAllDevicesActivity activity, ReportPresenter presenter) {
        activity.historyController = presenter;
    }

    public static void setRouteState(ERTH_MapAllDevicesActivity activity, GeofenceListPresenter presenter) {
        activity.geofenceListPresenter = presenter;
    }

    /**
     * The user is stored in user2.
     */
    public static void setUser(ERTH_MapAllDevicesActivity activity, User user) {
        activity.user2 = user;
    }

    /**
     * Sets the Gson field appRouter, not a camera presenter.
     */
    public static void setCameraPresenter(ERTH_MapAllDevicesActivity activity, Gson context2) {
        activity.appRouter = context2;
    }

    public static void setStates(ERTH_MapAllDevicesActivity activity, AppStates states) {
        activity.appStates = states;
    }

    /**
     * PlaybackPresenter goes into deviceController.
     */
    public static void setFocusHandler(ERTH_MapAllDevicesActivity activity, PlaybackPresenter presenter) {
        activity.deviceController = presenter;
    }

    /**
     * DeviceSearchPresenter goes into geofenceController.
     */
    public static void setMarkerHelper(ERTH_MapAllDevicesActivity activity, DeviceSearchPresenter presenter) {
        activity.geofenceController = presenter;
    }
}
