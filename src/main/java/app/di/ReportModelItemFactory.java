/*
 * Supplies ReportModelItem by passing an ApiService from its provider to
 * AttributeModule.provideReportModelItem.
 */
package app.di;

import api.ApiService;
import repository.ReportModelItem;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ReportModelItemFactory implements Provider<ReportModelItem> {
  private final AttributeModule module;

  private final Provider<ApiService> provider;

  public ReportModelItemFactory(AttributeModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ReportModelItem get() {
    // ApiService is fetched on every call before a new model is built. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReportModelItem(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static ReportModelItemFactory create(
      AttributeModule module, Provider<ApiService> provider) {
    return new ReportModelItemFactory(module, provider);
  }
}
