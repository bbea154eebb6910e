/*
 * Static setters that write each dependency into one field of ERTH_MapPerEventActivity. They do no
 * checks and need no order. Most target fields are named differently from the presenter type, so
 * look at the assignment rather than the setter name.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import presenter.UserStatePresenter;

public final class MapPerEventInjector {

  public static void setStates(ERTH_MapPerEventActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setDataSource(
      ERTH_MapPerEventActivity instance, DeviceSearchPresenter dataSource) {
    // The DeviceSearchPresenter goes into positionPoller, and the TrackingPresenter from
    // setService goes into summaryLoader.
    instance.positionPoller = dataSource;
  }

  public static void setService(
      ERTH_MapPerEventActivity instance, TrackingPresenter service) {
    instance.summaryLoader = service;
  }

  public static void setGson(ERTH_MapPerEventActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setRepository(
      ERTH_MapPerEventActivity instance, PlaybackPresenter repository) {
    // The PlaybackPresenter is stored in dataRefresher, and the ReportPresenter from setHandler in
    // commandSender.
    instance.dataRefresher = repository;
  }

  public static void setNavigator(
      ERTH_MapPerEventActivity instance, LocationPresenter navigator) {
    instance.locationPresenter = navigator;
  }

  public static void setHandler(ERTH_MapPerEventActivity instance, ReportPresenter handler) {
    instance.commandSender = handler;
  }

  public static void setUser(ERTH_MapPerEventActivity instance, User user) {
    // The user goes into currentUser, and the UserStatePresenter from setStore into dataRequester.
    instance.currentUser = user;
  }

  public static void setStore(ERTH_MapPerEventActivity instance, UserStatePresenter store) {
    instance.dataRequester = store;
  }
}
