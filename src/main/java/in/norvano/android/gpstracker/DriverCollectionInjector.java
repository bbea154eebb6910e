/*
 * Static setters that assign the shared state, the two driver presenters, Gson and the user to
 * fields of ERTH_DriverCollectionActivity, one field per call, with no checks.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DriverEditPresenter;
import presenter.DriverListPresenter;

public final class DriverCollectionInjector {

  public static void setStates(ERTH_DriverCollectionActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setDriverRepository(
	  ERTH_DriverCollectionActivity instance, DriverListPresenter driverRepository) {
    // The list presenter fills driverPresenter, and the edit presenter fills driverSavePresenter.
    instance.driverPresenter = driverRepository;
  }

  public static void setDriverService(
	  ERTH_DriverCollectionActivity instance, DriverEditPresenter driverService) {
    instance.driverSavePresenter = driverService;
  }

  public static void setGson(ERTH_DriverCollectionActivity instance, Gson gson) {
    // The Gson instance goes into converter.
    instance.converter = gson;
  }

  public static void setUser(ERTH_DriverCollectionActivity instance, User user) {
    instance.user = user;
  }
}
