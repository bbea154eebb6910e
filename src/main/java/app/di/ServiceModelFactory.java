package app.di;

import api.ApiService;
import interactor.ServiceModel;

/**
 * Factory for ServiceModel via PointsTransactionModule. ApiService is fetched from the provider
 * each time.
 */
public final class ServiceModelFactory implements gc.a_2<ServiceModel> {
  private final PointsTransactionModule module;

  private final gc.a_2<ApiService> provider;

  public ServiceModelFactory(PointsTransactionModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ServiceModel get() {
    // The module result is handed over with the non-null @Provides message.
    return ma.b_2.b(
        module.provideServiceModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModelFactory create(
      PointsTransactionModule module, gc.a_2<ApiService> provider) {
    return new ServiceModelFactory(module, provider);
  }
}
