/*
 * Assigns the PointsTransactionPresenter, User, Gson and AppStates straight to the same-named
 * package-visible fields of ERTH_PointsTransactionActivity, with one static setter each and no
 * null check. A repeated call keeps only the last value, and the calls can run in any order.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.PointsTransactionPresenter;

public final class PointsTransactionActivityInjector {
  public static void setPresenter(ERTH_PointsTransactionActivity instance,
      PointsTransactionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setUser(ERTH_PointsTransactionActivity instance, User user) {
    instance.user = user;
  }

  public static void setRepository(ERTH_PointsTransactionActivity instance, Gson repository) {
    instance.repository = repository;
  }

  public static void setAppStates(ERTH_PointsTransactionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
