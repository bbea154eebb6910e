/*
 * Static setters that assign an AppStates, an AttributePresenter, a Gson and a User directly onto
 * fields of an ERTH_AttributeCollectionActivity. Nothing is checked: each call overwrites the
 * field, null included, so these must run before the activity's own code uses those fields.
 */
package in.norvano.android.gpstracker;

import com.google.gson.Gson;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import presenter.AttributePresenter;

public final class AttributeCollectionActivityInjector {

    public static void setStates(ERTH_AttributeCollectionActivity activity, AppStates appStates) {
        activity.appStates = appStates;
    }

    public static void setPresenter(ERTH_AttributeCollectionActivity activity, AttributePresenter attributePresenter) {
        activity.attributePresenter = attributePresenter;
    }

    /**
     * The gson field receives the Gson instance.
     */
    public static void setGson(ERTH_AttributeCollectionActivity activity, Gson gson) {
        activity.gson = gson;
    }



    public static void setUser(ERTH_AttributeCollectionActivity activity, User user) {
        activity.user = user;
    }
}
