/*
 * Defines how the group-list screen is put together: the API service feeds a new interactor, and
 * that interactor feeds a new presenter.
 */
package app.di;

import api.ApiService;
import presenter.GroupListPresenter;
import interactor.GroupListInteractor;

public class GroupListModule {

  public GroupListModule() {
  }

  public GroupListPresenter provideGroupListPresenter(GroupListInteractor groupListInteractor) {
    return new GroupListPresenter(groupListInteractor);
  }


  public GroupListInteractor provideGroupListInteractor(ApiService apiService) {
    return new GroupListInteractor(apiService);
  }

}
