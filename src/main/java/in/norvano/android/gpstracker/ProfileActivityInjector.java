/*
 * Assigns the UserEditPresenter, Picasso, User, AppStates and Gson straight to package-visible
 * fields of ERTH_ProfileActivity, with one static setter each and no null check, so a repeated
 * call keeps only the last value.
 */
package in.norvano.android.gpstracker;

import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.UserEditPresenter;

public final class ProfileActivityInjector {
  /**
   * The profileStore parameter fills the field presenter.
   */
  public static void setProfileStore(ERTH_ProfileActivity instance,
      UserEditPresenter profileStore) {
    instance.presenter = profileStore;
  }

  public static void setPicasso(ERTH_ProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setUser(ERTH_ProfileActivity instance, User user) {
    instance.user = user;
  }

  public static void setAppStates(ERTH_ProfileActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void setRepository(ERTH_ProfileActivity instance, Gson repository) {
    instance.repository = repository;
  }
}
