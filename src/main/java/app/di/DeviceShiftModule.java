package app.di;

import api.ApiService;
import interactor.DeviceShiftInteractor;
import presenter.DeviceShiftPresenter;

/**
 * Module for device shifts; builds the shift repository from the API service and the presenter
 * from it.
 */
public class DeviceShiftModule {

  public DeviceShiftModule() {
  }

  public DeviceShiftInteractor provideDeviceShiftInteractor(ApiService apiService) {
    return new DeviceShiftInteractor(apiService);
  }

  public DeviceShiftPresenter provideDeviceShiftPresenter(DeviceShiftInteractor interactor) {
    return new DeviceShiftPresenter(interactor);
  }
}
