/*
 * Assigns each dependency straight to a package-visible field of CalendarCollectionActivity, with
 * one static setter per field and no null check. A later call replaces the earlier value, null
 * clears the field, and the setters can run in any order.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.CalendarPresenter;

public final class CalendarCollectionActivityInjector {
  public static void setPresenter(CalendarCollectionActivity instance,
      CalendarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setRepository(CalendarCollectionActivity instance,
      Gson repository) {
    instance.repository = repository;
  }

  public static void setUser(CalendarCollectionActivity instance, User user) {
    instance.user = user;
  }

  public static void setAppStates(CalendarCollectionActivity instance,
      AppStates appStates) {
    instance.appStates = appStates;
  }
}
