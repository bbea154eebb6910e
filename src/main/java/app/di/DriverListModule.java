/*
 * Wraps the injected ApiService in a new DriverListInteractor and that interactor in a new
 * DriverListPresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.DriverListInteractor;
import presenter.DriverListPresenter;

@Module
public class DriverListModule {

  @Provides
  public DriverListPresenter provideDriverListPresenter(DriverListInteractor driverListInteractor) {
    return new DriverListPresenter(driverListInteractor);
  }

  @Provides
  public DriverListInteractor provideDriverListInteractor(ApiService trackerApi) {
    return new DriverListInteractor(trackerApi);
  }

}
