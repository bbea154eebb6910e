/*
 * Static setters that assign app states, Gson and the user to fields of ERTH_GroupSelectActivity,
 * each setter writing a single field with no checks.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

public final class GroupSelectInjector {

  public static void setStates(ERTH_GroupSelectActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setGson(ERTH_GroupSelectActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setUser(ERTH_GroupSelectActivity instance, User user) {
    instance.user = user;
  }
}
