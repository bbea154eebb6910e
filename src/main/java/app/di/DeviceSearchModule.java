package app.di;

import api.ApiService;
import presenter.DeviceSearchPresenter;
import interactor.DeviceSearchInteractor;

/**
 * Module for device search; it builds the interactor from the API service and the presenter from
 * that interactor.
 */
public class DeviceSearchModule {

  public DeviceSearchModule() {
  }

  public DeviceSearchPresenter provideDeviceSearchPresenter(DeviceSearchInteractor deviceSearchInteractor) {
    return new DeviceSearchPresenter(deviceSearchInteractor);
  }


  public DeviceSearchInteractor provideDeviceSearchInteractor(ApiService apiService) {
    return new DeviceSearchInteractor(apiService);
  }

}
