package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;

/**
 * Field-injection helpers for ERTH_DeviceChartActivity. Parameter names do not match the fields
 * they fill, so go by the parameter type.
 */
public final class DeviceChartActivityInjector {
  /**
   * Fills deviceSearchPresenter.
   */
  public static void setChartAdapter(ERTH_DeviceChartActivity instance,
      DeviceSearchPresenter chartAdapter) {
    instance.deviceSearchPresenter = chartAdapter;
  }

  /**
   * Fills groupListPresenter.
   */
  public static void setChartCallback(ERTH_DeviceChartActivity instance,
      GroupListPresenter chartCallback) {
    instance.groupListPresenter = chartCallback;
  }

  /**
   * Fills reportPresenter.
   */
  public static void setChartPresenter(ERTH_DeviceChartActivity instance,
      ReportPresenter chartPresenter) {
    instance.reportPresenter = chartPresenter;
  }

  /**
   * Fills playbackPresenter.
   */
  public static void setChartHelper(ERTH_DeviceChartActivity instance,
      PlaybackPresenter chartHelper) {
    instance.playbackPresenter = chartHelper;
  }

  public static void setUser(ERTH_DeviceChartActivity instance, User user) {
    instance.user = user;
  }

  public static void setRepository(ERTH_DeviceChartActivity instance, Gson repository) {
    instance.repository = repository;
  }

  public static void setAppStates(ERTH_DeviceChartActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
