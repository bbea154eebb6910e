/*
 * Supplies UserInteractor by passing an ApiService from its provider to
 * UserModule.provideUserInteractor.
 */
package app.di;

import api.ApiService;
import interactor.UserInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserInteractorFactory implements Provider<UserInteractor> {
  private final UserModule module;

  private final Provider<ApiService> provider;

  public UserInteractorFactory(UserModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserInteractor get() {
    // ApiService is fetched first on each call. A null interactor throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideUserInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static UserInteractorFactory create(
      UserModule module, Provider<ApiService> provider) {
    return new UserInteractorFactory(module, provider);
  }
}
