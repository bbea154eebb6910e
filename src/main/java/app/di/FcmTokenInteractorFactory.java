package app.di;

import api.ApiService;
import interactor.FcmTokenInteractor;

/**
 * Factory for FcmTokenInteractor. Each get() reads ApiService from the provider and creates the
 * interactor through FcmTokenModule.
 */
public final class FcmTokenInteractorFactory implements gc.a_2<FcmTokenInteractor> {
  private final FcmTokenModule module;

  private final gc.a_2<ApiService> provider;

  public FcmTokenInteractorFactory(FcmTokenModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FcmTokenInteractor get() {
    // The module result must be non-null, as the @Provides method is not @Nullable.
    return ma.b_2.b(
        module.provideFcmTokenInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FcmTokenInteractorFactory create(
      FcmTokenModule module, gc.a_2<ApiService> provider) {
    return new FcmTokenInteractorFactory(module, provider);
  }
}
