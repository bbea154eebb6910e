/*
 * Static setters that assign app states, Gson, the current user and the user list presenter to
 * fields of ERTH_UserSearchActivity, one field per setter, with no checks.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.UserListPresenter;

public final class UserSearchInjector {

  public static void setStates(ERTH_UserSearchActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setGson(ERTH_UserSearchActivity instance, Gson gson) {
    // The Gson instance is stored in the field named sessionManager.
    instance.sessionManager = gson;
  }

  public static void setUser(ERTH_UserSearchActivity instance, User user) {
    instance.currentUser = user;
  }

  public static void setSearchRepository(
      ERTH_UserSearchActivity instance, UserListPresenter searchRepository) {
    // The UserListPresenter is stored in userService.
    instance.userService = searchRepository;
  }
}
