/*
 * Static setters that fill fields of ERTH_GroupActivity by plain assignment, so the last call
 * wins. setJsonParser puts the Gson into storage, setPresenter fills presenter and setStates fills
 * appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.GroupEditPresenter;

public final class GroupInjector {
    public static void setJsonParser(ERTH_GroupActivity instance, Gson jsonParser) {
        instance.storage = jsonParser;
    }

    public static void setPresenter(ERTH_GroupActivity instance, GroupEditPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setStates(ERTH_GroupActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_GroupActivity instance, User user) {
        instance.user = user;
    }
}
