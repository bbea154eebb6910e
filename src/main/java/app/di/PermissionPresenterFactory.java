/*
 * Adapts PermissionModule.providePermissionPresenter to the Provider interface, wrapping whatever
 * repository the injected provider returns.
 */
package app.di;

import presenter.PermissionPresenter;
import repository.PermissionRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for PermissionPresenter through PermissionModule, from a permission repository provider.
 */
public final class PermissionPresenterFactory implements Provider<PermissionPresenter> {
  private final PermissionModule module;

  private final Provider<PermissionRepository> provider;

  public PermissionPresenterFactory(PermissionModule module, Provider<PermissionRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The module always constructs a new PermissionPresenter, so each call yields a new one;
   * UserActivityComponent wraps this factory in DoubleCheck, so there it runs once per component.
   */
  @Override
  public PermissionPresenter get() {
    return Preconditions.checkNotNull(
        module.providePermissionPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PermissionPresenterFactory create(PermissionModule module, Provider<PermissionRepository> provider) {
    return new PermissionPresenterFactory(module, provider);
  }
}
