/*
 * Holds the settings construction steps: a new interactor from the API service, then a new
 * presenter from that interactor.
 */
package app.di;

import api.ApiService;
import presenter.SettingsPresenter;
import interactor.SettingsInteractor;

public class SettingsModule {

  public SettingsModule() {
  }

  public SettingsPresenter provideSettingsPresenter(SettingsInteractor settingsInteractor) {
    return new SettingsPresenter(settingsInteractor);
  }


  public SettingsInteractor provideSettingsInteractor(ApiService apiService) {
    return new SettingsInteractor(apiService);
  }

}
