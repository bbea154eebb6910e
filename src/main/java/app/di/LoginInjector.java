package app.di;

import interactor.ReportPayload;
import presenter.LoginPresenter;

/**
 * Supplies LoginPresenter through GroupInjector. Each call builds a fresh ReportPayload from its
 * provider first.
 */
public final class LoginInjector implements gc.a_2<LoginPresenter> {
  private final GroupInjector module;

  private final gc.a_2<ReportPayload> provider;

  public LoginInjector(GroupInjector module, gc.a_2<ReportPayload> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    // The module result is passed on with a message that a non-@Nullable @Provides method must not
    // return null.
    return ma.b_2.b(
        module.provideLoginPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginInjector create(
      GroupInjector module, gc.a_2<ReportPayload> provider) {
    return new LoginInjector(module, provider);
  }
}
