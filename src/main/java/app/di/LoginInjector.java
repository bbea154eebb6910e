/*
 * ReportPayloadFactory is a Provider of ReportPayload of the kind this class takes, so a presenter
 * built here can rest on an ApiService fetched during the same get().
 */
package app.di;

import interactor.ReportPayload;
import presenter.LoginPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies LoginPresenter through LoginModule. Each call builds a fresh ReportPayload from its
 * provider first.
 */
public final class LoginInjector implements Provider<LoginPresenter> {
  private final LoginModule module;

  private final Provider<ReportPayload> provider;

  public LoginInjector(LoginModule module, Provider<ReportPayload> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    // The payload is obtained before LoginModule.provideLoginPresenter runs. A null presenter
    // throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Neither the module nor the provider is called until get().
   */
  public static LoginInjector create(
      LoginModule module, Provider<ReportPayload> provider) {
    return new LoginInjector(module, provider);
  }
}
