/*
 * Turns an ApiService into a ReportPayload through LoginModule.provideReportPayload. LoginInjector
 * accepts a Provider of ReportPayload such as this one when it builds LoginPresenter.
 */
package app.di;

import api.ApiService;
import interactor.ReportPayload;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for ReportPayload through LoginModule. ApiService is requested again on every get().
 */
public final class ReportPayloadFactory implements Provider<ReportPayload> {
  private final LoginModule module;

  private final Provider<ApiService> provider;

  public ReportPayloadFactory(LoginModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ReportPayload get() {
    // A null payload from the module throws NullPointerException here with the message below.
    return Preconditions.checkNotNull(
        module.provideReportPayload(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static ReportPayloadFactory create(
      LoginModule module, Provider<ApiService> provider) {
    return new ReportPayloadFactory(module, provider);
  }
}
