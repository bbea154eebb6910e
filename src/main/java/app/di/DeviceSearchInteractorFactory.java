/*
 * Supplies a DeviceSearchRepository built by the device-search module from an API service that is
 * pulled from its provider on each call. Dagger's precondition check rejects a null result.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import repository.DeviceSearchRepository;
import dagger.internal.Preconditions;

public final class DeviceSearchInteractorFactory implements Provider<DeviceSearchRepository> {
  private final DeviceSearchModule module;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceSearchInteractorFactory(DeviceSearchModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceSearchRepository get() {
    // provideDeviceSearchInteractor constructs a new DeviceSearchRepository every time, so each
    // get() hands out a fresh repository. A null would raise a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideDeviceSearchInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceSearchInteractorFactory create(DeviceSearchModule module, Provider<ApiService> apiServiceProvider) {
    return new DeviceSearchInteractorFactory(module, apiServiceProvider);
  }
}
