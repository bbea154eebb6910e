/*
 * Adapts DeviceModule.provideDevicePresenter to the Provider interface: each get() takes a
 * DeviceInteractor from the injected provider, hands it to the module, and rejects a null result.
 */
package app.di;

import interactor.DeviceInteractor;
import presenter.DevicePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for DevicePresenter through DeviceModule, from a device repository provider.
 */
public final class DevicePresenterFactory implements Provider<DevicePresenter> {
  private final DeviceModule module;

  private final Provider<DeviceInteractor> provider;

  public DevicePresenterFactory(DeviceModule module, Provider<DeviceInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Nothing here caches, so every call asks the interactor provider again and calls the module
   * again; a null from the module throws NullPointerException with the message below.
   */
  @Override
  public DevicePresenter get() {
    return Preconditions.checkNotNull(
        module.provideDevicePresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DevicePresenterFactory create(DeviceModule module, Provider<DeviceInteractor> provider) {
    return new DevicePresenterFactory(module, provider);
  }
}
