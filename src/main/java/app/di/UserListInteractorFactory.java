/*
 * Provides a user-list interactor by pulling an API service from its provider and delegating
 * construction to the user-list module, so null never escapes get().
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.UserListInteractor;
import dagger.internal.Preconditions;

public final class UserListInteractorFactory implements Provider<UserListInteractor> {
  private final UserListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public UserListInteractorFactory(UserListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserListInteractor get() {
    // The module creates a new UserListInteractor on each call, so every get() returns a distinct
    // interactor. A null would raise a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserListInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListInteractorFactory create(UserListModule module, Provider<ApiService> apiServiceProvider) {
    return new UserListInteractorFactory(module, apiServiceProvider);
  }
}
