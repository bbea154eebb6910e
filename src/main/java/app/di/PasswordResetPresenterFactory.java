/*
 * Creates the password-reset presenter by resolving a PasswordResetInteractor from its provider
 * and letting the password-reset module wrap it. The dependency chain therefore runs from the API
 * service through the interactor to the presenter.
 */
package app.di;

import javax.inject.Provider;
import presenter.PasswordResetPresenter;
import interactor.PasswordResetInteractor;
import dagger.internal.Preconditions;

public final class PasswordResetPresenterFactory implements Provider<PasswordResetPresenter> {
  private final PasswordResetModule module;

  private final Provider<PasswordResetInteractor> passwordResetInteractorProvider;

  public PasswordResetPresenterFactory(PasswordResetModule module, Provider<PasswordResetInteractor> passwordResetInteractorProvider) {
    this.module = module;
    this.passwordResetInteractorProvider = passwordResetInteractorProvider;
  }

  @Override
  public PasswordResetPresenter get() {
    // The interactor is fetched first, and the module then builds a new presenter per call. A null
    // presenter raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.providePasswordResetPresenter(passwordResetInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PasswordResetPresenterFactory create(PasswordResetModule module, Provider<PasswordResetInteractor> passwordResetInteractorProvider) {
    return new PasswordResetPresenterFactory(module, passwordResetInteractorProvider);
  }
}
