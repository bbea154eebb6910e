/*
 * Static setters that assign AppStates, the command, tracking and device presenters, Gson and a
 * User onto fields of an ERTH_DeviceCheckAPIActivity. Nothing is checked, and each call overwrites
 * its field.
 */
package in.norvano.android.gpstracker;

import com.google.gson.Gson;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.TrackingPresenter;

public final class DeviceCheckActivityInjector {

    public static void setStates(ERTH_DeviceCheckAPIActivity activity, AppStates appStates) {
        activity.appStates = appStates;
    }

    public static void setPresenter(ERTH_DeviceCheckAPIActivity activity, CommandListPresenter commandListPresenter) {
        activity.commandListPresenter = commandListPresenter;
    }

    /**
     * Despite the setter name, this stores a CommandSendPresenter in commandSendPresenter.
     */
    public static void setRouter(ERTH_DeviceCheckAPIActivity activity, CommandSendPresenter commandSendPresenter) {
        activity.commandSendPresenter = commandSendPresenter;
    }

    /**
     * Despite the setter name, this stores a TrackingPresenter in trackingPresenter.
     */
    public static void setInteractor(ERTH_DeviceCheckAPIActivity activity, TrackingPresenter trackingPresenter) {
        activity.trackingPresenter = trackingPresenter;
    }

    /**
     * Despite the setter name, this stores a DevicePresenter in devicePresenter.
     */
    public static void setRepository(ERTH_DeviceCheckAPIActivity activity, DevicePresenter devicePresenter) {
        activity.devicePresenter = devicePresenter;
    }

    /**
     * The gson field receives the Gson instance.
     */
    public static void setGson(ERTH_DeviceCheckAPIActivity activity, Gson gson) {
        activity.gson = gson;
    }



    public static void setUser(ERTH_DeviceCheckAPIActivity activity, User user) {
        activity.user = user;
    }
}
