/*
 * Creates a user-list presenter by first resolving a UserListInteractor from its provider and then
 * letting the user-list module wrap it. A null result becomes an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.UserListPresenter;
import interactor.UserListInteractor;
import dagger.internal.Preconditions;

public final class UserListPresenterFactory implements Provider<UserListPresenter> {
  private final UserListModule module;

  private final Provider<UserListInteractor> userListInteractorProvider;

  public UserListPresenterFactory(UserListModule module, Provider<UserListInteractor> userListInteractorProvider) {
    this.module = module;
    this.userListInteractorProvider = userListInteractorProvider;
  }

  @Override
  public UserListPresenter get() {
    // The interactor provider is queried on every call and the module builds a new presenter each
    // time, so get() never returns the same presenter twice.
    return Preconditions.checkNotNull(
        module.provideUserListPresenter(userListInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListPresenterFactory create(UserListModule module, Provider<UserListInteractor> userListInteractorProvider) {
    return new UserListPresenterFactory(module, userListInteractorProvider);
  }
}
