/*
 * Supplies FcmTokenInteractor by passing an ApiService from its provider to
 * FcmTokenModule.provideFcmTokenInteractor.
 */
package app.di;

import api.ApiService;
import interactor.FcmTokenInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FcmTokenInteractorFactory implements Provider<FcmTokenInteractor> {
  private final FcmTokenModule module;

  private final Provider<ApiService> provider;

  public FcmTokenInteractorFactory(FcmTokenModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FcmTokenInteractor get() {
    // ApiService is fetched first, then the module builds a new interactor around it. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFcmTokenInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static FcmTokenInteractorFactory create(
      FcmTokenModule module, Provider<ApiService> provider) {
    return new FcmTokenInteractorFactory(module, provider);
  }
}
