/*
 * Adapts PasswordResetModule.providePasswordResetInteractor to the Provider interface, handing it
 * the ApiService from the injected provider on each call.
 */
package app.di;

import api.ApiService;
import interactor.PasswordResetInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for PasswordResetInteractor through PasswordResetModule. ApiService is requested again
 * on every get().
 */
public final class PasswordRepositoryFactory implements Provider<PasswordResetInteractor> {
  private final PasswordResetModule module;

  private final Provider<ApiService> provider;

  public PasswordRepositoryFactory(PasswordResetModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Only the module's return value is checked: a null from it throws NullPointerException with the
   * message below, and nothing here keeps the result for later calls.
   */
  @Override
  public PasswordResetInteractor get() {
    return Preconditions.checkNotNull(
        module.providePasswordResetInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PasswordRepositoryFactory create(
      PasswordResetModule module, Provider<ApiService> provider) {
    return new PasswordRepositoryFactory(module, provider);
  }
}
