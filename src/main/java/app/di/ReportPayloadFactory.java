package app.di;

import api.ApiService;
import interactor.ReportPayload;

/**
 * Factory for ReportPayload through GroupInjector. ApiService is requested again on every get().
 */
public final class ReportPayloadFactory implements gc.a_2<ReportPayload> {
  private final GroupInjector module;

  private final gc.a_2<ApiService> provider;

  public ReportPayloadFactory(GroupInjector module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ReportPayload get() {
    // A null from provideReportPayload is rejected with the @Provides message.
    return ma.b_2.b(
        module.provideReportPayload(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportPayloadFactory create(
      GroupInjector module, gc.a_2<ApiService> provider) {
    return new ReportPayloadFactory(module, provider);
  }
}
