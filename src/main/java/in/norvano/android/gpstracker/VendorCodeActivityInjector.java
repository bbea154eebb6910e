/*
 * Assigns the LoginPresenter, User, Gson and AppStates straight to the same-named fields of
 * VendorCodeActivity, with one static setter each and no null check. A repeated call keeps only
 * the last value.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.LoginPresenter;

public final class VendorCodeActivityInjector {
  public static void setPresenter(VendorCodeActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setUser(VendorCodeActivity instance, User user) {
    instance.user = user;
  }

  public static void setRepository(VendorCodeActivity instance, Gson repository) {
    instance.repository = repository;
  }

  public static void setAppStates(VendorCodeActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
