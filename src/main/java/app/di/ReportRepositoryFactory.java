/*
 * Supplies a ReportRepository by taking an API service from its provider and calling the report
 * module's provideReportRepository, with a null check on the result.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.ReportRepository;
import dagger.internal.Preconditions;

public final class ReportRepositoryFactory implements Provider<ReportRepository> {
  private final ReportModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ReportRepositoryFactory(ReportModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReportRepository get() {
    // The module builds a new repository on every call, so each get() returns a distinct
    // ReportRepository wrapping the API service resolved at that moment.
    return Preconditions.checkNotNull(
        module.provideReportRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportRepositoryFactory create(ReportModule module, Provider<ApiService> apiServiceProvider) {
    return new ReportRepositoryFactory(module, apiServiceProvider);
  }
}
