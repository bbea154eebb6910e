package app.di;

import api.ApiService;
import presenter.PermissionPresenter;
import repository.PermissionRepository;

/**
 * Module for attaching and detaching permissions; builds the repository from the API service and
 * the presenter from it.
 */
public class PermissionModule {

  public PermissionModule() {
  }

  public PermissionRepository providePermissionRepository(ApiService apiService) {
    return new PermissionRepository(apiService);
  }

  public PermissionPresenter providePermissionPresenter(PermissionRepository repository) {
    return new PermissionPresenter(repository);
  }
}
