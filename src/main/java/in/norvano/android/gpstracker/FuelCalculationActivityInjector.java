/*
 * Assigns each dependency to a field of ERTH_FuelCalculationActivity: the SettingsPresenter to
 * fuelPresenter, the User to currentUser, the Gson to dataStore and the AppStates to appStates.
 * Each setter is a plain assignment with no null check.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.SettingsPresenter;

public final class FuelCalculationActivityInjector {
  public static void setPresenter(ERTH_FuelCalculationActivity instance,
      SettingsPresenter presenter) {
    instance.fuelPresenter = presenter;
  }

  public static void setUser(ERTH_FuelCalculationActivity instance, User user) {
    instance.currentUser = user;
  }

  public static void setAppStates(ERTH_FuelCalculationActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void setRepository(ERTH_FuelCalculationActivity instance, Gson repository) {
    instance.dataStore = repository;
  }
}
