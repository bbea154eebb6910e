/*
 * Supplies DriverEditInteractor by passing an ApiService from its provider to
 * DriverEditModule.provideDriverEditInteractor.
 */
package app.di;

import api.ApiService;
import interactor.DriverEditInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverEditInteractorFactory implements Provider<DriverEditInteractor> {
  private final DriverEditModule module;

  private final Provider<ApiService> provider;

  public DriverEditInteractorFactory(DriverEditModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverEditInteractor get() {
    // ApiService is fetched first, then the module builds a new interactor around it. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDriverEditInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static DriverEditInteractorFactory create(
      DriverEditModule module, Provider<ApiService> provider) {
    return new DriverEditInteractorFactory(module, provider);
  }
}
