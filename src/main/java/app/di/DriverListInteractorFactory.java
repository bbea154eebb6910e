package app.di;

import api.ApiService;
import interactor.DriverListInteractor;

/**
 * Factory for DriverListInteractor. Each get() reads ApiService from the provider and builds a new
 * interactor through DriverListModule.
 */
public final class DriverListInteractorFactory implements gc.a_2<DriverListInteractor> {
  private final DriverListModule module;

  private final gc.a_2<ApiService> provider;

  public DriverListInteractorFactory(DriverListModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverListInteractor get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideDriverListInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverListInteractorFactory create(
      DriverListModule module, gc.a_2<ApiService> provider) {
    return new DriverListInteractorFactory(module, provider);
  }
}
