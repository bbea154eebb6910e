/*
 * Yields a report presenter by fetching a ReportRepository from its provider and passing it to the
 * report module's provideReportPresenter. A null return is turned into an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.ReportPresenter;
import interactor.ReportRepository;
import dagger.internal.Preconditions;

public final class ReportPresenterFactory implements Provider<ReportPresenter> {
  private final ReportModule module;

  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportPresenterFactory(ReportModule module, Provider<ReportRepository> reportRepositoryProvider) {
    this.module = module;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public ReportPresenter get() {
    // Each call resolves the repository again and gets a new presenter from the module, so callers
    // wanting one presenter must keep the first result.
    return Preconditions.checkNotNull(
        module.provideReportPresenter(reportRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportPresenterFactory create(ReportModule module, Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportPresenterFactory(module, reportRepositoryProvider);
  }
}
