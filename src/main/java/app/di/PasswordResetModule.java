/*
 * Holds the password-reset construction rules: a new PasswordResetInteractor is built from the API
 * service, and a new PasswordResetPresenter from that interactor, each time a method is called.
 */
package app.di;

import api.ApiService;
import presenter.PasswordResetPresenter;
import interactor.PasswordResetInteractor;

public class PasswordResetModule {

  public PasswordResetModule() {
  }

  public PasswordResetPresenter providePasswordResetPresenter(PasswordResetInteractor passwordResetInteractor) {
    return new PasswordResetPresenter(passwordResetInteractor);
  }


  public PasswordResetInteractor providePasswordResetInteractor(ApiService apiService) {
    return new PasswordResetInteractor(apiService);
  }

}
