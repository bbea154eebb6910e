package app.di;

import interactor.FcmTokenInteractor;
import presenter.FcmTokenPresenter;

/**
 * Factory for FcmTokenPresenter. A new FcmTokenInteractor comes from the provider on every get(),
 * then FcmTokenModule wraps it.
 */
public final class FcmTokenPresenterFactory implements gc.a_2<FcmTokenPresenter> {
  private final FcmTokenModule module;

  private final gc.a_2<FcmTokenInteractor> provider;

  public FcmTokenPresenterFactory(FcmTokenModule module,
      gc.a_2<FcmTokenInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FcmTokenPresenter get() {
    // The presenter must be non-null, because the @Provides method is not @Nullable.
    return ma.b_2.b(
        module.provideFcmTokenPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FcmTokenPresenterFactory create(
      FcmTokenModule module, gc.a_2<FcmTokenInteractor> provider) {
    return new FcmTokenPresenterFactory(module, provider);
  }
}
