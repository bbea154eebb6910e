package app.injection;

import in.norvano.android.gpstracker.ERTH_UserSearchActivity;

/**
 * Contract for filling an ERTH_UserSearchActivity with its dependencies.
 */
public interface UserSearchInjector {
  void inject(ERTH_UserSearchActivity activity);
}
