/*
 * Assigns three presenters, the User, the Gson and the AppStates straight to package-visible
 * fields of ERTH_NotificationCollectionActivity, with one static setter each and no null check.
 * The setters can run in any order, and a repeated call keeps only the last value.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.CalendarPresenter;
import presenter.NotificationListPresenter;
import presenter.NotificationPresenter;

public final class NotificationCollectionActivityInjector {
  /**
   * The notifier parameter fills notificationListPresenter, while setNotificationStore below fills
   * notificationPresenter; the two are different presenter types.
   */
  public static void setNotifier(ERTH_NotificationCollectionActivity instance,
      NotificationListPresenter notifier) {
    instance.notificationListPresenter = notifier;
  }

  public static void setNotificationStore(ERTH_NotificationCollectionActivity instance,
      NotificationPresenter notificationStore) {
    instance.notificationPresenter = notificationStore;
  }

  public static void setPresenter(ERTH_NotificationCollectionActivity instance,
      CalendarPresenter presenter) {
    instance.calendarPresenter = presenter;
  }

  public static void setUser(ERTH_NotificationCollectionActivity instance,
      User user) {
    instance.user = user;
  }

  public static void setRepository(ERTH_NotificationCollectionActivity instance,
      Gson repository) {
    instance.repository = repository;
  }

  public static void setAppStates(ERTH_NotificationCollectionActivity instance,
      AppStates appStates) {
    instance.appStates = appStates;
  }
}
