/*
 * Static setters that assign each dependency directly to one field of
 * ERTH_DeviceStateWiseCollectionActivity. They do no checks and need no particular order. Most
 * setter names do not match their target fields, for example setDataSource and setNavigator, so
 * the mapping below is what counts.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DeviceSearchPresenter;
import presenter.PermissionPresenter;

public final class DeviceStateWiseCollectionInjector {

  public static void setStates(
      ERTH_DeviceStateWiseCollectionActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void setPresenter(
      ERTH_DeviceStateWiseCollectionActivity instance, AttributePresenter presenter) {
    instance.attributePresenter = presenter;
  }

  public static void setInteractor(
      ERTH_DeviceStateWiseCollectionActivity instance, CommandListPresenter interactor) {
    instance.commandPresenter = interactor;
  }

  public static void setRouter(
      ERTH_DeviceStateWiseCollectionActivity instance, CommandSendPresenter router) {
    // The CommandSendPresenter goes into commandSender, and the CommandListPresenter goes into
    // commandPresenter.
    instance.commandSender = router;
  }

  public static void setDataSource(
      ERTH_DeviceStateWiseCollectionActivity instance, DeviceSearchPresenter dataSource) {
    // The DeviceSearchPresenter is stored in devicePresenter, and the DevicePresenter from
    // setNavigator is stored in trackPresenter.
    instance.devicePresenter = dataSource;
  }

  public static void setNavigator(
      ERTH_DeviceStateWiseCollectionActivity instance, DevicePresenter navigator) {
    instance.trackPresenter = navigator;
  }

  public static void setGson(
      ERTH_DeviceStateWiseCollectionActivity instance, Gson gson) {
    // The Gson instance is stored in the field named converter.
    instance.converter = gson;
  }

  public static void setRepository(
      ERTH_DeviceStateWiseCollectionActivity instance, PermissionPresenter repository) {
    instance.permissionPresenter = repository;
  }

  public static void setUser(
      ERTH_DeviceStateWiseCollectionActivity instance, User user) {
    instance.user = user;
  }
}
