/*
 * Static setters that fill the presenters, Gson, AppStates and User of ERTH_DeviceShowActivity by
 * plain assignment with no null check, so the last call wins. The field each fills is given by its
 * body. setAdapterSource fills attributePresenter, and setDeviceProvider puts a
 * CommandSendPresenter into liveShareController. setListProvider fills commandPresenter and
 * setMapProvider fills driverPresenter. setRouteProvider fills geofencePresenter, setTrackProvider
 * fills devicePresenter and setStates fills appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.PermissionPresenter;

public final class DeviceShowInjector {
    public static void setAdapterSource(ERTH_DeviceShowActivity instance, AttributePresenter adapterSource) {
        instance.attributePresenter = adapterSource;
    }

    public static void setDeviceProvider(ERTH_DeviceShowActivity instance, CommandSendPresenter deviceProvider) {
        instance.liveShareController = deviceProvider;
    }

    public static void setJsonParser(ERTH_DeviceShowActivity instance, Gson jsonParser) {
        instance.gson = jsonParser;
    }

    public static void setListProvider(ERTH_DeviceShowActivity instance, CommandListPresenter listProvider) {
        instance.commandPresenter = listProvider;
    }

    public static void setMapProvider(ERTH_DeviceShowActivity instance, DriverListPresenter mapProvider) {
        instance.driverPresenter = mapProvider;
    }

    public static void setPresenter(ERTH_DeviceShowActivity instance, PermissionPresenter presenter) {
        instance.permissionPresenter = presenter;
    }

    public static void setRouteProvider(ERTH_DeviceShowActivity instance, GeofenceListPresenter routeProvider) {
        instance.geofencePresenter = routeProvider;
    }

    public static void setStates(ERTH_DeviceShowActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setTrackProvider(ERTH_DeviceShowActivity instance, DevicePresenter trackProvider) {
        instance.devicePresenter = trackProvider;
    }

    public static void setUser(ERTH_DeviceShowActivity instance, User user) {
        instance.user = user;
    }
}
