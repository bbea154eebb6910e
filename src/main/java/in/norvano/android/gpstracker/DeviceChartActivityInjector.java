/*
 * Fills the presenter, user, app-state and Gson fields of ERTH_DeviceChartActivity by plain
 * assignment, with one static setter per field and no null check, so a repeated call keeps only
 * the last value. Several setters fill a field whose name points to a different role than its
 * parameter type, so read the assignment rather than the names when tracing which presenter a
 * field holds.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;

public final class DeviceChartActivityInjector {
  /**
   * Fills devicePresenter with the DeviceSearchPresenter.
   */
  public static void setChartAdapter(ERTH_DeviceChartActivity instance,
      DeviceSearchPresenter chartAdapter) {
    instance.devicePresenter = chartAdapter;
  }

  /**
   * Fills reportPresenter (the group list presenter).
   */
  public static void setChartCallback(ERTH_DeviceChartActivity instance,
      GroupListPresenter chartCallback) {
    instance.reportPresenter = chartCallback;
  }

  /**
   * Fills positionPresenter (the report presenter).
   */
  public static void setChartPresenter(ERTH_DeviceChartActivity instance,
      ReportPresenter chartPresenter) {
    instance.positionPresenter = chartPresenter;
  }

  /**
   * Fills eventPresenter (the playback presenter).
   */
  public static void setChartHelper(ERTH_DeviceChartActivity instance,
      PlaybackPresenter chartHelper) {
    instance.eventPresenter = chartHelper;
  }

  public static void setUser(ERTH_DeviceChartActivity instance, User user) {
    instance.user = user;
  }

  /**
   * The Gson goes into the field gson.
   */
  public static void setRepository(ERTH_DeviceChartActivity instance, Gson repository) {
    instance.gson = repository;
  }

  public static void setAppStates(ERTH_DeviceChartActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
