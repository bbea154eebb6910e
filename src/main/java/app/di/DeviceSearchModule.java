/*
 * Wires the device-search feature. provideDeviceSearchInteractor turns the API service into a
 * DeviceSearchRepository, and provideDeviceSearchPresenter builds a new presenter around that
 * repository.
 */
package app.di;

import api.ApiService;
import presenter.DeviceSearchPresenter;
import repository.DeviceSearchRepository;

public class DeviceSearchModule {

  public DeviceSearchModule() {
  }

  public DeviceSearchPresenter provideDeviceSearchPresenter(DeviceSearchRepository deviceSearchInteractor) {
    return new DeviceSearchPresenter(deviceSearchInteractor);
  }


  public DeviceSearchRepository provideDeviceSearchInteractor(ApiService apiService) {
    return new DeviceSearchRepository(apiService);
  }

}
