/*
 * Supplies DriverListPresenter by handing a DriverListInteractor from its provider to
 * DriverListModule.provideDriverListPresenter.
 */
package app.di;

import interactor.DriverListInteractor;
import presenter.DriverListPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverListPresenterFactory implements Provider<DriverListPresenter> {
  private final DriverListModule module;

  private final Provider<DriverListInteractor> provider;

  public DriverListPresenterFactory(DriverListModule module,
      Provider<DriverListInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverListPresenter get() {
    // The interactor comes from the provider on each call. If that provider is
    // DriverListInteractorFactory, an ApiService is also requested along the way. A null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDriverListPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. No provider runs until get().
   */
  public static DriverListPresenterFactory create(
      DriverListModule module, Provider<DriverListInteractor> provider) {
    return new DriverListPresenterFactory(module, provider);
  }
}
