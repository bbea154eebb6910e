/*
 * Adapts DeviceShiftModule.provideDeviceShiftPresenter to the Provider interface, passing it the
 * interactor that the injected provider returns on each call.
 */
package app.di;

import interactor.DeviceShiftInteractor;
import presenter.DeviceShiftPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for DeviceShiftPresenter through DeviceShiftModule, from a shift repository provider.
 */
public final class DeviceShiftPresenterFactory implements Provider<DeviceShiftPresenter> {
  private final DeviceShiftModule module;

  private final Provider<DeviceShiftInteractor> provider;

  public DeviceShiftPresenterFactory(DeviceShiftModule module, Provider<DeviceShiftInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The module always constructs a new DeviceShiftPresenter, so every call yields a fresh
   * presenter around whatever interactor the provider gives; the null check cannot fail with the
   * module as written.
   */
  @Override
  public DeviceShiftPresenter get() {
    return Preconditions.checkNotNull(
        module.provideDeviceShiftPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceShiftPresenterFactory create(DeviceShiftModule module, Provider<DeviceShiftInteractor> provider) {
    return new DeviceShiftPresenterFactory(module, provider);
  }
}
