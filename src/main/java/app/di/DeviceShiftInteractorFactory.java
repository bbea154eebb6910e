package app.di;

import api.ApiService;
import interactor.DeviceShiftInteractor;

/**
 * Factory for DeviceShiftInteractor. Each get() asks the ApiService provider again and then calls
 * the module, so nothing is cached here.
 */
public final class DeviceShiftInteractorFactory implements gc.a_2<DeviceShiftInteractor> {
  private final DeviceShiftModule module;

  private final gc.a_2<ApiService> provider;

  public DeviceShiftInteractorFactory(DeviceShiftModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceShiftInteractor get() {
    // The message text says a null from the module method is not allowed, because
    // provideDeviceShiftInteractor is not marked @Nullable.
    return ma.b_2.b(
        module.provideDeviceShiftInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator with the same arguments as the constructor.
   */
  public static DeviceShiftInteractorFactory create(
      DeviceShiftModule module, gc.a_2<ApiService> provider) {
    return new DeviceShiftInteractorFactory(module, provider);
  }
}
