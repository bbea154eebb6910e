/*
 * Assigns the LoginPresenter, Picasso, User, AppStates, Gson and VendorPublicDetails straight to
 * fields of ERTH_LoginActivity, with one static setter each and no null check. A repeated call
 * keeps only the last value, and the order of calls does not matter.
 */
package in.norvano.android.gpstracker;

import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.LoginPresenter;

public final class LoginActivityInjector {
  public static void setPresenter(ERTH_LoginActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setPicasso(ERTH_LoginActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The User goes into currentUser.
   */
  public static void setUser(ERTH_LoginActivity instance, User user) {
    instance.currentUser = user;
  }

  public static void setAppStates(ERTH_LoginActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * The Gson is stored in the field navigator.
   */
  public static void setRepository(ERTH_LoginActivity instance, Gson repository) {
    instance.navigator = repository;
  }

  public static void setVendorDetails(ERTH_LoginActivity instance, VendorPublicDetails vendorDetails) {
    instance.vendorDetails = vendorDetails;
  }
}
