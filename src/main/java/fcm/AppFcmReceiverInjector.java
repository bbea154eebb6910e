/*
 * Static setters that write the FCM receiver's injected values straight into an
 * AppFcmReceiverData: the current user, app states, a Gson and the token presenter. Each one only
 * assigns the value it is given, with no null check, and none depends on another.
 */
package fcm;

import com.google.gson.Gson;

import in.norvano.android.gpstracker.fcm.AppFcmReceiverData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.FcmTokenPresenter;

/**
 * Sets the injected fields of the FCM receiver, for FcmReceiverComponent.
 */
public final class AppFcmReceiverInjector {
    /**
     * Private, so this holder of static setters cannot be instantiated.
     */
    private AppFcmReceiverInjector() {
    }

    public static void setCurrentUser(AppFcmReceiverData instance, User currentUser) {
        instance.currentUser = currentUser;
    }

    public static void setAppStates(AppFcmReceiverData instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    /**
     * The Gson is stored in the field named fcmApi.
     */
    public static void setFcmApi(AppFcmReceiverData instance, Gson fcmApi) {
        instance.fcmApi = fcmApi;
    }

    public static void setFcmPresenter(AppFcmReceiverData instance, FcmTokenPresenter fcmPresenter) {
        instance.fcmPresenter = fcmPresenter;
    }
}
