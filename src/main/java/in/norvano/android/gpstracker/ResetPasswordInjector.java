/*
 * Static setters that fill the Gson, PasswordResetPresenter, AppStates and User fields of
 * ERTH_ResetPasswordActivity by plain assignment with no null check, so the last call wins.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.PasswordResetPresenter;

public final class ResetPasswordInjector {
    public static void setJsonParser(ERTH_ResetPasswordActivity instance, Gson jsonParser) {
        instance.jsonParser = jsonParser;
    }

    public static void setPresenter(ERTH_ResetPasswordActivity instance, PasswordResetPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setStates(ERTH_ResetPasswordActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_ResetPasswordActivity instance, User user) {
        instance.user = user;
    }
}
