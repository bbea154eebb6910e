/*
 * Adapts UserStateModule.provideUserStateInteractor to the Provider interface, feeding it the
 * ApiService from the injected provider on each call.
 */
package app.di;

import api.ApiService;
import interactor.UserStateInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the user state repository of the user state module from the API service provider.
 */
public final class UserStateRepositoryFactory implements Provider<UserStateInteractor> {
  private final UserStateModule module;

  private final Provider<ApiService> apiServiceProvider;

  public UserStateRepositoryFactory(UserStateModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The API service provider is asked again on every call and no result is kept; a null from the
   * module throws NullPointerException with the message below.
   */
  @Override
  public UserStateInteractor get() {
    return Preconditions.checkNotNull(
        module.provideUserStateInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserStateRepositoryFactory create(UserStateModule module, Provider<ApiService> apiServiceProvider) {
    return new UserStateRepositoryFactory(module, apiServiceProvider);
  }
}
