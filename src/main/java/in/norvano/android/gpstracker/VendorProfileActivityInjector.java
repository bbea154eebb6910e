/*
 * Assigns dependencies straight to fields of ERTH_VendorProfileActivity: the UserEditPresenter to
 * vendorPresenter, the User to profileUser and the Gson to session, while AppStates and Picasso go
 * to fields of their own names. Each setter is a plain assignment with no null check, so a
 * repeated call keeps only the last value.
 */
package in.norvano.android.gpstracker;

import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.UserEditPresenter;

public final class VendorProfileActivityInjector {
  public static void setProfileStore(ERTH_VendorProfileActivity instance,
      UserEditPresenter profileStore) {
    instance.vendorPresenter = profileStore;
  }

  public static void setUser(ERTH_VendorProfileActivity instance, User user) {
    instance.profileUser = user;
  }

  public static void setAppStates(ERTH_VendorProfileActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void setRepository(ERTH_VendorProfileActivity instance, Gson repository) {
    instance.session = repository;
  }

  public static void setPicasso(ERTH_VendorProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
