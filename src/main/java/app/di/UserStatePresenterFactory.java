/*
 * Builds a user-state presenter by obtaining a UserStateInteractor from its provider and passing
 * it to the user-state module. The chain runs from the API service through the interactor to the
 * presenter.
 */
package app.di;

import javax.inject.Provider;
import presenter.UserStatePresenter;
import interactor.UserStateInteractor;
import dagger.internal.Preconditions;

public final class UserStatePresenterFactory implements Provider<UserStatePresenter> {
  private final UserStateModule module;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  public UserStatePresenterFactory(UserStateModule module, Provider<UserStateInteractor> userStateInteractorProvider) {
    this.module = module;
    this.userStateInteractorProvider = userStateInteractorProvider;
  }

  @Override
  public UserStatePresenter get() {
    // Resolving the interactor comes first, and the module then returns a new presenter per call.
    // A null presenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserStatePresenter(userStateInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserStatePresenterFactory create(UserStateModule module, Provider<UserStateInteractor> userStateInteractorProvider) {
    return new UserStatePresenterFactory(module, userStateInteractorProvider);
  }
}
