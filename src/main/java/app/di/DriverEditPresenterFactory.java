/*
 * Supplies DriverEditPresenter by handing a DriverEditInteractor from its provider to
 * DriverEditModule.provideDriverEditPresenter.
 */
package app.di;

import interactor.DriverEditInteractor;
import presenter.DriverEditPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverEditPresenterFactory implements Provider<DriverEditPresenter> {
  private final DriverEditModule module;

  private final Provider<DriverEditInteractor> provider;

  public DriverEditPresenterFactory(DriverEditModule module,
      Provider<DriverEditInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverEditPresenter get() {
    // The interactor comes from the provider on each call. If that provider is
    // DriverEditInteractorFactory, an ApiService is also requested along the way. A null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDriverEditPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. No provider runs until get().
   */
  public static DriverEditPresenterFactory create(
      DriverEditModule module, Provider<DriverEditInteractor> provider) {
    return new DriverEditPresenterFactory(module, provider);
  }
}
