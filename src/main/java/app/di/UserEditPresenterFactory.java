/*
 * Adapts ProfileModule.provideUserEditPresenter to the Provider interface, passing it the
 * repository from the injected provider.
 */
package app.di;

import data.UserEditRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import presenter.UserEditPresenter;

/**
 * Factory for UserEditPresenter through ProfileModule, built on the repository from its provider.
 */
public final class UserEditPresenterFactory implements Provider<UserEditPresenter> {
  private final ProfileModule module;

  private final Provider<UserEditRepository> provider;

  public UserEditPresenterFactory(ProfileModule module, Provider<UserEditRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * ProfileModule always constructs a new UserEditPresenter, so every call gives a new presenter;
   * in UserActivityComponent a DoubleCheck wrapper limits this to one per component.
   */
  @Override
  public UserEditPresenter get() {
    return Preconditions.checkNotNull(
        module.provideUserEditPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserEditPresenterFactory create(
      ProfileModule module, Provider<UserEditRepository> provider) {
    return new UserEditPresenterFactory(module, provider);
  }
}
