/*
 * Assigns the DeviceShiftPresenter, User, Gson and AppStates straight to the same-named
 * package-visible fields of DeviceShiftActivity, with one static setter each and no null check. A
 * later call replaces the earlier value, and the setters can run in any order.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceShiftPresenter;

public final class DeviceShiftActivityInjector {
  public static void setPresenter(DeviceShiftActivity instance,
      DeviceShiftPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setUser(DeviceShiftActivity instance, User user) {
    instance.user = user;
  }

  public static void setRepository(DeviceShiftActivity instance, Gson repository) {
    instance.repository = repository;
  }

  public static void setAppStates(DeviceShiftActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
