/*
 * Static setters that fill fields of ERTH_UserCollectionActivity by plain assignment, so the last
 * call wins. setJsonParser puts the Gson into context, setUser fills currentUser, setPresenter
 * takes a UserListPresenter and setStates fills appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.UserListPresenter;

public final class UserCollectionInjector {
    public static void setJsonParser(ERTH_UserCollectionActivity instance, Gson jsonParser) {
        instance.context = jsonParser;
    }

    public static void setPresenter(ERTH_UserCollectionActivity instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setStates(ERTH_UserCollectionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_UserCollectionActivity instance, User user) {
        instance.currentUser = user;
    }
}
