/*
 * Holds the group-edit construction steps: an interactor wraps the API service, and a presenter
 * wraps the interactor, each built new on every call.
 */
package app.di;

import api.ApiService;
import presenter.GroupEditPresenter;
import interactor.GroupEditInteractor;

public class GroupEditModule {
  public GroupEditModule() {
  }

  public GroupEditPresenter provideGroupEditPresenter(GroupEditInteractor groupEditInteractor) {
    return new GroupEditPresenter(groupEditInteractor);
  }


  public GroupEditInteractor provideGroupEditInteractor(ApiService apiService) {
    return new GroupEditInteractor(apiService);
  }

}
