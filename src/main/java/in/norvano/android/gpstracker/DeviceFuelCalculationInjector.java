/*
 * Static setters that fill fields of ERTH_DeviceFuelCalculationActivity by plain assignment with
 * no null check, so the last call wins. setJsonParser puts the Gson into intentExtras,
 * setTrackProvider puts the DevicePresenter into presenter and setStates fills appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DevicePresenter;

public final class DeviceFuelCalculationInjector {
    public static void setJsonParser(ERTH_DeviceFuelCalculationActivity instance, Gson jsonParser) {
        instance.intentExtras = jsonParser;
    }

    public static void setStates(ERTH_DeviceFuelCalculationActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setTrackProvider(ERTH_DeviceFuelCalculationActivity instance, DevicePresenter trackProvider) {
        instance.presenter = trackProvider;
    }

    public static void setUser(ERTH_DeviceFuelCalculationActivity instance, User user) {
        instance.user = user;
    }
}
