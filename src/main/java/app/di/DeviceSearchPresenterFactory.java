/*
 * Yields a device-search presenter by getting a DeviceSearchRepository from the provider stored as
 * deviceSearchInteractorProvider and passing it to the device-search module. The module builds a
 * new presenter each time, and a null result is turned into an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.DeviceSearchPresenter;
import repository.DeviceSearchRepository;
import dagger.internal.Preconditions;

public final class DeviceSearchPresenterFactory implements Provider<DeviceSearchPresenter> {
  private final DeviceSearchModule module;

  private final Provider<DeviceSearchRepository> deviceSearchInteractorProvider;

  public DeviceSearchPresenterFactory(DeviceSearchModule module, Provider<DeviceSearchRepository> deviceSearchInteractorProvider) {
    this.module = module;
    this.deviceSearchInteractorProvider = deviceSearchInteractorProvider;
  }

  @Override
  public DeviceSearchPresenter get() {
    // The repository is fetched before the presenter is constructed, so a failure in the
    // repository provider propagates out of get() and no presenter is created.
    return Preconditions.checkNotNull(
        module.provideDeviceSearchPresenter(deviceSearchInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceSearchPresenterFactory create(DeviceSearchModule module, Provider<DeviceSearchRepository> deviceSearchInteractorProvider) {
    return new DeviceSearchPresenterFactory(module, deviceSearchInteractorProvider);
  }
}
