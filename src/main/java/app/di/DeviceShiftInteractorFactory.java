/*
 * Supplies DeviceShiftInteractor by passing an ApiService from its provider to
 * DeviceShiftModule.provideDeviceShiftInteractor.
 */
package app.di;

import api.ApiService;
import interactor.DeviceShiftInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceShiftInteractorFactory implements Provider<DeviceShiftInteractor> {
  private final DeviceShiftModule module;

  private final Provider<ApiService> provider;

  public DeviceShiftInteractorFactory(DeviceShiftModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceShiftInteractor get() {
    // ApiService is fetched before the module method runs. A null interactor throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDeviceShiftInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Neither the module nor the provider is called until get().
   */
  public static DeviceShiftInteractorFactory create(
      DeviceShiftModule module, Provider<ApiService> provider) {
    return new DeviceShiftInteractorFactory(module, provider);
  }
}
