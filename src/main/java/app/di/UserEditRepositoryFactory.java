/*
 * Adapts ProfileModule.provideUserEditRepository to the Provider interface, handing it the
 * ApiService from the injected provider.
 */
package app.di;

import api.ApiService;
import data.UserEditRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for UserEditRepository through ProfileModule. ApiService is requested again on every
 * get().
 */
public final class UserEditRepositoryFactory implements Provider<UserEditRepository> {
  private final ProfileModule module;

  private final Provider<ApiService> provider;

  public UserEditRepositoryFactory(ProfileModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * ProfileModule always builds a new UserEditRepository, so the null check cannot fail as
   * written; UserActivityComponent caches the result through DoubleCheck.
   */
  @Override
  public UserEditRepository get() {
    return Preconditions.checkNotNull(
        module.provideUserEditRepository(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserEditRepositoryFactory create(
      ProfileModule module, Provider<ApiService> provider) {
    return new UserEditRepositoryFactory(module, provider);
  }
}
