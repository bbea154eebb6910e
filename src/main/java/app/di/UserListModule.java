/*
 * Defines how the user-list screen is built: the API service feeds a new interactor, and that
 * interactor feeds a new presenter.
 */
package app.di;

import api.ApiService;
import presenter.UserListPresenter;
import interactor.UserListInteractor;

public class UserListModule {

  public UserListModule() {
  }

  public UserListPresenter provideUserListPresenter(UserListInteractor userListInteractor) {
    return new UserListPresenter(userListInteractor);
  }


  public UserListInteractor provideUserListInteractor(ApiService apiService) {
    return new UserListInteractor(apiService);
  }

}
