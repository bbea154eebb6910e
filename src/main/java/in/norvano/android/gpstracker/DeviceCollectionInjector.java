/*
 * Static setters that place collaborators into package-visible fields of
 * ERTH_DeviceCollectionActivity. Each is a plain assignment with no null check, so a later call
 * replaces an earlier one. The field each setter fills is given by its body: setAdapterSource
 * fills attributePresenter, setDeviceProvider fills devicePresenter, setListProvider fills
 * commandPresenter, setPresenter fills permissionPresenter and setJsonParser fills gson.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.DeviceSearchPresenter;
import presenter.PermissionPresenter;

public final class DeviceCollectionInjector {
    public static void setAdapterSource(ERTH_DeviceCollectionActivity instance, AttributePresenter adapterSource) {
        instance.attributePresenter = adapterSource;
    }

    public static void setDeviceProvider(ERTH_DeviceCollectionActivity instance, DeviceSearchPresenter deviceProvider) {
        instance.devicePresenter = deviceProvider;
    }

    public static void setJsonParser(ERTH_DeviceCollectionActivity instance, Gson jsonParser) {
        instance.gson = jsonParser;
    }

    public static void setListProvider(ERTH_DeviceCollectionActivity instance, CommandListPresenter listProvider) {
        instance.commandPresenter = listProvider;
    }

    public static void setPresenter(ERTH_DeviceCollectionActivity instance, PermissionPresenter presenter) {
        instance.permissionPresenter = presenter;
    }

    public static void setStates(ERTH_DeviceCollectionActivity instance, AppStates states) {
        instance.states = states;
    }

    public static void setUser(ERTH_DeviceCollectionActivity instance, User user) {
        instance.user = user;
    }
}
