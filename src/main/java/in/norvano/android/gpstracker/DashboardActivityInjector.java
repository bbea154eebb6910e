/*
 * Static setters that put the presenters, Gson, Picasso, the User, AppStates and
 * VendorPublicDetails directly onto fields of an ERTH_DashboardActivity. Several fields carry
 * names that differ from the injected type, so look at the assigned field, not the setter name, to
 * see where a value goes. Nothing is checked, and repeat calls overwrite.
 */
package in.norvano.android.gpstracker;

import com.squareup.picasso.Picasso;

import com.google.gson.Gson;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.FcmTokenPresenter;
import presenter.ReportPresenter;
import presenter.SettingsPresenter;
import presenter.UserStatePresenter;

public final class DashboardActivityInjector {

    public static void setStates(ERTH_DashboardActivity activity, AppStates appStates) {
        activity.appStates = appStates;
    }

    public static void setCommandListPresenter(ERTH_DashboardActivity activity, CommandListPresenter commandListPresenter) {
        // The CommandListPresenter is stored in the field commandPresenter.
        activity.commandPresenter = commandListPresenter;
    }

    public static void setCommandSendPresenter(ERTH_DashboardActivity activity, CommandSendPresenter commandSendPresenter) {
        // The CommandSendPresenter lands in the field commandManager.
        activity.commandManager = commandSendPresenter;
    }

    public static void setDevicePresenter(ERTH_DashboardActivity activity, DevicePresenter devicePresenter) {
        // The DevicePresenter lands in the field parkingPresenter.
        activity.parkingPresenter = devicePresenter;
    }

    public static void setFcmTokenPresenter(ERTH_DashboardActivity activity, FcmTokenPresenter fcmTokenPresenter) {
        // The FcmTokenPresenter lands in the field sessionPresenter.
        activity.sessionPresenter = fcmTokenPresenter;
    }

    /**
     * The gson field receives the Gson instance.
     */
    public static void setGson(ERTH_DashboardActivity activity, Gson gson) {
        activity.gson = gson;
    }

    /**
     * The field receives the Picasso instance.
     */
    public static void setPicasso(ERTH_DashboardActivity activity, Picasso picasso) {
        activity.picasso = picasso;
    }

    public static void setReportPresenter(ERTH_DashboardActivity activity, ReportPresenter reportPresenter) {
        activity.reportPresenter = reportPresenter;
    }

    public static void setSettingsPresenter(ERTH_DashboardActivity activity, SettingsPresenter settingsPresenter) {
        // The SettingsPresenter lands in the field notificationPresenter.
        activity.notificationPresenter = settingsPresenter;
    }

    public static void setUser(ERTH_DashboardActivity activity, User user) {
        activity.user = user;
    }

    public static void setUserStatePresenter(ERTH_DashboardActivity activity, UserStatePresenter userStatePresenter) {
        // The UserStatePresenter lands in the field dashboardPresenter.
        activity.dashboardPresenter = userStatePresenter;
    }

    public static void setVendorDetails(ERTH_DashboardActivity activity, VendorPublicDetails vendorPublicDetails) {
        activity.vendorDetails = vendorPublicDetails;
    }
}
