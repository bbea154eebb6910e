/*
 * Static setters that assign a Gson, AppStates and User to fields of
 * ERTH_DeviceExpiredOrToExpireActivity by plain assignment, so the last call wins; setStates fills
 * appStates.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

public final class DeviceExpiredInjector {
    public static void setJsonParser(ERTH_DeviceExpiredOrToExpireActivity instance, Gson jsonParser) {
        instance.gson = jsonParser;
    }

    public static void setStates(ERTH_DeviceExpiredOrToExpireActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_DeviceExpiredOrToExpireActivity instance, User user) {
        instance.user = user;
    }
}
