/*
 * Supplies FcmTokenPresenter by handing an FcmTokenInteractor from its provider to
 * FcmTokenModule.provideFcmTokenPresenter.
 */
package app.di;

import interactor.FcmTokenInteractor;
import presenter.FcmTokenPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FcmTokenPresenterFactory implements Provider<FcmTokenPresenter> {
  private final FcmTokenModule module;

  private final Provider<FcmTokenInteractor> provider;

  public FcmTokenPresenterFactory(FcmTokenModule module,
      Provider<FcmTokenInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FcmTokenPresenter get() {
    // The interactor is requested on each call. If its provider is FcmTokenInteractorFactory, an
    // ApiService is fetched too. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFcmTokenPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. No provider runs until get().
   */
  public static FcmTokenPresenterFactory create(
      FcmTokenModule module, Provider<FcmTokenInteractor> provider) {
    return new FcmTokenPresenterFactory(module, provider);
  }
}
