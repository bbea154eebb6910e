package app.di;

import api.ApiService;
import interactor.DriverEditInteractor;

/**
 * Factory for DriverEditInteractor. Each get() reads ApiService from the provider and creates the
 * interactor through DriverEditModule.
 */
public final class DriverEditInteractorFactory implements gc.a_2<DriverEditInteractor> {
  private final DriverEditModule module;

  private final gc.a_2<ApiService> provider;

  public DriverEditInteractorFactory(DriverEditModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverEditInteractor get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideDriverEditInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverEditInteractorFactory create(
      DriverEditModule module, gc.a_2<ApiService> provider) {
    return new DriverEditInteractorFactory(module, provider);
  }
}
