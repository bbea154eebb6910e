/*
 * Adapts DeviceModule.provideDeviceInteractor to the Provider interface, feeding it the ApiService
 * from the injected provider and refusing a null result.
 */
package app.di;

import api.ApiService;
import interactor.DeviceInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for the device actions repository through DeviceModule. ApiService is requested again on
 * every get().
 */
public final class DeviceStateInteractorFactory implements Provider<DeviceInteractor> {
  private final DeviceModule module;

  private final Provider<ApiService> provider;

  public DeviceStateInteractorFactory(DeviceModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Nothing is cached here, so each call goes back to the module; a null from the module throws
   * NullPointerException carrying the message below.
   */
  @Override
  public DeviceInteractor get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceStateInteractorFactory create(DeviceModule module, Provider<ApiService> provider) {
    return new DeviceStateInteractorFactory(module, provider);
  }
}
