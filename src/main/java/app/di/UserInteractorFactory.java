package app.di;

import api.ApiService;
import interactor.UserInteractor;

/**
 * Factory for UserInteractor. Every get() pulls ApiService from the provider and builds a new
 * interactor through UserModule.
 */
public final class UserInteractorFactory implements gc.a_2<UserInteractor> {
  private final UserModule module;

  private final gc.a_2<ApiService> provider;

  public UserInteractorFactory(UserModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserInteractor get() {
    // The module's result is handed over with the non-null message for @Provides methods.
    return ma.b_2.b(
        module.provideUserInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInteractorFactory create(
      UserModule module, gc.a_2<ApiService> provider) {
    return new UserInteractorFactory(module, provider);
  }
}
