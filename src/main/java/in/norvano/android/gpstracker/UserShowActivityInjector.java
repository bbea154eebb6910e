/*
 * Fills the presenter, user, app-state and Gson fields of ERTH_UserShowActivity, with one static
 * setter per field. Each setter is a plain assignment with no null check, so the calls can run in
 * any order and a repeated call keeps only the last value. Most parameter names differ from the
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
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.PermissionPresenter;
import presenter.UserEditPresenter;
import presenter.UserListPresenter;

public final class UserShowActivityInjector {
  /**
   * Fills calendarPresenter; none of the other setters write it.
   */
  public static void setPresenter(ERTH_UserShowActivity instance,
                                  CalendarPresenter presenter) {
    instance.calendarPresenter = presenter;
  }

  /**
   * The user-named setters from here on fill fields chosen by parameter type: filter to
   * commandPresenter, helper to userPresenter, adapter to attributePresenter, sorter (a
   * CommandSendPresenter) to positionPresenter, callback to groupPresenter, mapper to
   * driverPresenter, view to devicePresenter, store to managedUserPresenter, tracker to
   * permissionPresenter and source to geofencePresenter.
   */
  public static void setUserFilter(ERTH_UserShowActivity instance,
                                   CommandListPresenter userFilter) {
    instance.commandPresenter = userFilter;
  }

  public static void setUserHelper(ERTH_UserShowActivity instance,
                                   UserListPresenter userHelper) {
    instance.userPresenter = userHelper;
  }

  public static void setUserAdapter(ERTH_UserShowActivity instance,
                                    AttributePresenter userAdapter) {
    instance.attributePresenter = userAdapter;
  }

  public static void setUserSorter(ERTH_UserShowActivity instance,
                                   CommandSendPresenter userSorter) {
    instance.positionPresenter = userSorter;
  }

  public static void setUserCallback(ERTH_UserShowActivity instance,
                                     GroupListPresenter userCallback) {
    instance.groupPresenter = userCallback;
  }

  public static void setUserMapper(ERTH_UserShowActivity instance,
                                   DriverListPresenter userMapper) {
    instance.driverPresenter = userMapper;
  }

  public static void setUserView(ERTH_UserShowActivity instance,
                                 DeviceSearchPresenter userView) {
    instance.devicePresenter = userView;
  }

  public static void setUserStore(ERTH_UserShowActivity instance,
                                  UserEditPresenter userStore) {
    instance.managedUserPresenter = userStore;
  }

  public static void setUserTracker(ERTH_UserShowActivity instance,
                                    PermissionPresenter userTracker) {
    instance.permissionPresenter = userTracker;
  }

  public static void setUserSource(ERTH_UserShowActivity instance,
                                   GeofenceListPresenter userSource) {
    instance.geofencePresenter = userSource;
  }

  /**
   * The User fills parentUser, and setRepository below puts the Gson in session.
   */
  public static void setUser(ERTH_UserShowActivity instance, User user) {
    instance.parentUser = user;
  }

  public static void setAppStates(ERTH_UserShowActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void setRepository(ERTH_UserShowActivity instance, Gson repository) {
    instance.session = repository;
  }
}
