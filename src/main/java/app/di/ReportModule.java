/*
 * Defines how the report screen is built: a ReportRepository wraps the API service, and a
 * ReportPresenter wraps that repository, each created new per call.
 */
package app.di;

import api.ApiService;
import presenter.ReportPresenter;
import interactor.ReportRepository;

public class ReportModule {

  public ReportModule() {
  }

  public ReportPresenter provideReportPresenter(ReportRepository reportRepository) {
    return new ReportPresenter(reportRepository);
  }


  public ReportRepository provideReportRepository(ApiService apiService) {
    return new ReportRepository(apiService);
  }

}
