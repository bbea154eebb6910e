/*
 * Static setters that fill the Gson, SettingsPresenter, AppStates and User fields of
 * ERTH_ServerActivity by plain assignment with no null check, so the last call wins.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.SettingsPresenter;

public final class ServerInjector {
    public static void setJsonParser(ERTH_ServerActivity instance, Gson jsonParser) {
        instance.jsonParser = jsonParser;
    }

    public static void setPresenter(ERTH_ServerActivity instance, SettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setStates(ERTH_ServerActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_ServerActivity instance, User user) {
        instance.user = user;
    }
}
