/*
 * Supplies ServiceModel by passing an ApiService from its provider to
 * PointsTransactionModule.provideServiceModel.
 */
package app.di;

import api.ApiService;
import interactor.ServiceModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ServiceModelFactory implements Provider<ServiceModel> {
  private final PointsTransactionModule module;

  private final Provider<ApiService> provider;

  public ServiceModelFactory(PointsTransactionModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ServiceModel get() {
    // ApiService is fetched on every call before a new model is built. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideServiceModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static ServiceModelFactory create(
      PointsTransactionModule module, Provider<ApiService> provider) {
    return new ServiceModelFactory(module, provider);
  }
}
