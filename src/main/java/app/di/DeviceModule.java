/*
 * Builds the device screen's parts: a device interactor wraps the API service, and a device
 * presenter wraps that interactor, each call creating a new object.
 */
package app.di;

import api.ApiService;
import presenter.DevicePresenter;
import interactor.DeviceInteractor;

public class DeviceModule {

  public DeviceModule() {
  }

  public DevicePresenter provideDevicePresenter(DeviceInteractor deviceInteractor) {
    return new DevicePresenter(deviceInteractor);
  }


  public DeviceInteractor provideDeviceInteractor(ApiService apiService) {
    return new DeviceInteractor(apiService);
  }

}
