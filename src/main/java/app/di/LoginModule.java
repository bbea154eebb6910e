package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.ReportPayload;
import presenter.LoginPresenter;

/**
 * Provides the login and vendor-code screens' presenter and the repository it calls.
 */
@Module
public class LoginModule {
  @Provides
  ReportPayload provideReportPayload(ApiService apiService) {
    return new ReportPayload(apiService);
  }

  @Provides
  LoginPresenter provideLoginPresenter(ReportPayload repository) {
    return new LoginPresenter(repository);
  }
}
