package app.di;

import api.ApiService;
import interactor.ReportModelItem;

/**
 * Factory for ReportModelItem via AttributeModule. ApiService is requested again on each call.
 */
public final class ReportModelItemFactory implements gc.a_2<ReportModelItem> {
  private final AttributeModule module;

  private final gc.a_2<ApiService> provider;

  public ReportModelItemFactory(AttributeModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ReportModelItem get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideReportModelItem(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportModelItemFactory create(
      AttributeModule module, gc.a_2<ApiService> provider) {
    return new ReportModelItemFactory(module, provider);
  }
}
