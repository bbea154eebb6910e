/*
 * Static setters that put each dependency into one field of ERTH_DeviceGenericUpdatesActivity.
 * There is no check and no required order. The field names differ from the setter names, so check
 * the target field before changing one.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.CalendarPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

public final class DeviceGenericUpdatesInjector {

  public static void setStates(
	  ERTH_DeviceGenericUpdatesActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setPresenter(
	  ERTH_DeviceGenericUpdatesActivity instance, CalendarPresenter presenter) {
    instance.calendarPresenter = presenter;
  }

  public static void setInteractor(
	  ERTH_DeviceGenericUpdatesActivity instance, DevicePresenter interactor) {
    // setInteractor fills attributePresenter, and setRouter fills geofencePresenter.
    instance.attributePresenter = interactor;
  }

  public static void setRouter(
	  ERTH_DeviceGenericUpdatesActivity instance, GeofenceListPresenter router) {
    instance.geofencePresenter = router;
  }

  public static void setGson(ERTH_DeviceGenericUpdatesActivity instance, Gson gson) {
    // The Gson instance is stored in the field named intent.
    instance.intent = gson;
  }

  public static void setRepository(
	  ERTH_DeviceGenericUpdatesActivity instance, NotificationListPresenter repository) {
    instance.notificationPresenter = repository;
  }

  public static void setDataSource(
	  ERTH_DeviceGenericUpdatesActivity instance, PermissionPresenter dataSource) {
    // setRepository fills notificationPresenter, and setDataSource fills permissionPresenter.
    instance.permissionPresenter = dataSource;
  }

  public static void setUser(ERTH_DeviceGenericUpdatesActivity instance, User user) {
    instance.user = user;
  }
}
