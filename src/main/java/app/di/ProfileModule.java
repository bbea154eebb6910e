package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import data.UserEditRepository;
import presenter.UserEditPresenter;

/**
 * Provides the profile, splash and vendor-profile screens' presenter and the repository it calls.
 */
@Module
public class ProfileModule {
  @Provides
  UserEditRepository provideUserEditRepository(ApiService apiService) {
    return new UserEditRepository(apiService);
  }

  @Provides
  UserEditPresenter provideUserEditPresenter(UserEditRepository repository) {
    return new UserEditPresenter(repository);
  }
}
