/*
 * Supplies DriverListInteractor by passing an ApiService from its provider to
 * DriverListModule.provideDriverListInteractor.
 */
package app.di;

import api.ApiService;
import interactor.DriverListInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverListInteractorFactory implements Provider<DriverListInteractor> {
  private final DriverListModule module;

  private final Provider<ApiService> provider;

  public DriverListInteractorFactory(DriverListModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverListInteractor get() {
    // ApiService is fetched first, then the module builds a new interactor around it. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDriverListInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static DriverListInteractorFactory create(
      DriverListModule module, Provider<ApiService> provider) {
    return new DriverListInteractorFactory(module, provider);
  }
}
