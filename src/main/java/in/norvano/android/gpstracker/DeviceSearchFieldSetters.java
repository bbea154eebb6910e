/*
 * Static setters that each store one object in a field of ERTH_DeviceSearchActivity: presenter,
 * gson, user or appStates. None of them checks its argument, so a null is stored as given.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;

public final class DeviceSearchFieldSetters {

    /**
     * Stores the DeviceSearchPresenter in the activity's presenter field.
     */
    public static void setProvider(ERTH_DeviceSearchActivity activity, DeviceSearchPresenter presenter) {
        activity.presenter = presenter;
    }

    /**
     * Despite the name, this sets the gson field and not a presenter.
     */
    public static void setPresenter(ERTH_DeviceSearchActivity activity, Gson context2) {
        activity.gson = context2;
    }

    public static void setUser(ERTH_DeviceSearchActivity activity, User user) {
        activity.user = user;
    }

    public static void setStates(ERTH_DeviceSearchActivity activity, AppStates states) {
        activity.appStates = states;
    }
}
