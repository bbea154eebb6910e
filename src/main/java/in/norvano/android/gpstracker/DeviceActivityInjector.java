/*
 * Fills the presenter, user, app-state and Gson fields of ERTH_DeviceActivity, with one static
 * setter per field. Each setter is a plain assignment with no null check, so the setters can run
 * in any order and a repeated call keeps only the last value. Most parameter names differ from the
 * field they fill, so trace a dependency by the assignment in each body.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.TrackingPresenter;

public final class DeviceActivityInjector {
  /**
   * Fills calendarPresenter; none of the other setters write it.
   */
  public static void setPresenter(ERTH_DeviceActivity instance,
      CalendarPresenter presenter) {
    instance.calendarPresenter = presenter;
  }

  /**
   * The device-named setters from here on fill fields chosen by parameter type: filter to
   * commandListPresenter, helper to notificationListPresenter, adapter to attributePresenter,
   * sorter to commandSendPresenter, callback to groupListPresenter, mapper to driverListPresenter,
   * listener to trackingPresenter, store to devicePresenter, tracker to permissionPresenter and
   * source to geofenceListPresenter.
   */
  public static void setDeviceFilter(ERTH_DeviceActivity instance,
      CommandListPresenter deviceFilter) {
    instance.commandListPresenter = deviceFilter;
  }

  public static void setDeviceHelper(ERTH_DeviceActivity instance,
      NotificationListPresenter deviceHelper) {
    instance.notificationListPresenter = deviceHelper;
  }

  public static void setDeviceAdapter(ERTH_DeviceActivity instance,
      AttributePresenter deviceAdapter) {
    instance.attributePresenter = deviceAdapter;
  }

  public static void setDeviceSorter(ERTH_DeviceActivity instance,
      CommandSendPresenter deviceSorter) {
    instance.commandSendPresenter = deviceSorter;
  }

  public static void setDeviceCallback(ERTH_DeviceActivity instance,
      GroupListPresenter deviceCallback) {
    instance.groupListPresenter = deviceCallback;
  }

  public static void setDeviceMapper(ERTH_DeviceActivity instance,
      DriverListPresenter deviceMapper) {
    instance.driverListPresenter = deviceMapper;
  }

  public static void setDeviceListener(ERTH_DeviceActivity instance,
      TrackingPresenter deviceListener) {
    instance.trackingPresenter = deviceListener;
  }

  public static void setDeviceStore(ERTH_DeviceActivity instance,
      DevicePresenter deviceStore) {
    instance.devicePresenter = deviceStore;
  }

  public static void setDeviceTracker(ERTH_DeviceActivity instance,
      PermissionPresenter deviceTracker) {
    instance.permissionPresenter = deviceTracker;
  }

  public static void setDeviceSource(ERTH_DeviceActivity instance,
      GeofenceListPresenter deviceSource) {
    instance.geofenceListPresenter = deviceSource;
  }

  public static void setUser(ERTH_DeviceActivity instance, User user) {
    instance.user = user;
  }

  public static void setAppStates(ERTH_DeviceActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void setRepository(ERTH_DeviceActivity instance, Gson repository) {
    instance.repository = repository;
  }
}
