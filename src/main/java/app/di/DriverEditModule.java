/*
 * Wraps the injected ApiService in a new DriverEditInteractor and that interactor in a new
 * DriverEditPresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.DriverEditInteractor;
import presenter.DriverEditPresenter;

@Module
public class DriverEditModule {

  @Provides
  public DriverEditPresenter provideDriverEditPresenter(DriverEditInteractor driverListInteractor) {
    return new DriverEditPresenter(driverListInteractor);
  }

  @Provides
  public DriverEditInteractor provideDriverEditInteractor(ApiService trackerApi) {
    return new DriverEditInteractor(trackerApi);
  }

}
