/*
 * Exposes three values held in AppPreferences: AppStates, User and VendorPublicDetails. They are
 * read through static getters each time one is injected, because the methods carry no scope.
 */
package app.di;

import dagger.Module;
import dagger.Provides;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

@Module
public class NetworkModule {

  @Provides
  AppStates provideAppStates() {
    // If the getter returns null, AppStatesFactory rejects it with a NullPointerException.
    return AppPreferences.getAppStates();
  }

  @Provides
  User provideUser() {
    return AppPreferences.getUser();
  }

  @Provides
  VendorPublicDetails provideVendorPublicDetails() {
    return AppPreferences.getVendorPublicDetails();
  }

}
