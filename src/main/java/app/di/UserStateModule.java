/*
 * Holds the user-state construction rules: a new UserStateInteractor is built from the API
 * service, and a new UserStatePresenter from that interactor, each time a method is called.
 */
package app.di;

import api.ApiService;
import presenter.UserStatePresenter;
import interactor.UserStateInteractor;

public class UserStateModule {

  public UserStateModule() {
  }

  public UserStatePresenter provideUserStatePresenter(UserStateInteractor userStateInteractor) {
    return new UserStatePresenter(userStateInteractor);
  }


  public UserStateInteractor provideUserStateInteractor(ApiService apiService) {
    return new UserStateInteractor(apiService);
  }

}
