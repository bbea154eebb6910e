/*
 * Static setters that fill the presenters, Gson, AppStates and User of
 * ERTH_GroupCollectionActivity by plain assignment with no null check, so the last call wins. The
 * field each fills is given by its body. setAdapterSource fills attributePresenter, and
 * setGroupProvider puts a NotificationListPresenter into notificationPresenter. setListProvider
 * fills commandPresenter, setMapProvider fills driverPresenter and setPresenter puts a
 * GroupEditPresenter into groupEditor. setRouteProvider fills geofencePresenter,
 * setSecondaryPresenter fills permissionPresenter and setSelectionProvider fills groupPresenter.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupEditPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

public final class GroupCollectionInjector {
    public static void setAdapterSource(ERTH_GroupCollectionActivity instance, AttributePresenter adapterSource) {
        instance.attributePresenter = adapterSource;
    }

    public static void setGroupProvider(ERTH_GroupCollectionActivity instance, NotificationListPresenter groupProvider) {
        instance.notificationPresenter = groupProvider;
    }

    public static void setJsonParser(ERTH_GroupCollectionActivity instance, Gson jsonParser) {
        instance.gson = jsonParser;
    }

    public static void setListProvider(ERTH_GroupCollectionActivity instance, CommandListPresenter listProvider) {
        instance.commandPresenter = listProvider;
    }

    public static void setMapProvider(ERTH_GroupCollectionActivity instance, DriverListPresenter mapProvider) {
        instance.driverPresenter = mapProvider;
    }

    public static void setPresenter(ERTH_GroupCollectionActivity instance, GroupEditPresenter presenter) {
        instance.groupEditor = presenter;
    }

    public static void setRouteProvider(ERTH_GroupCollectionActivity instance, GeofenceListPresenter routeProvider) {
        instance.geofencePresenter = routeProvider;
    }

    public static void setSecondaryPresenter(ERTH_GroupCollectionActivity instance, PermissionPresenter secondaryPresenter) {
        instance.permissionPresenter = secondaryPresenter;
    }

    public static void setSelectionProvider(ERTH_GroupCollectionActivity instance, GroupListPresenter selectionProvider) {
        instance.groupPresenter = selectionProvider;
    }

    public static void setStates(ERTH_GroupCollectionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_GroupCollectionActivity instance, User user) {
        instance.user = user;
    }
}
