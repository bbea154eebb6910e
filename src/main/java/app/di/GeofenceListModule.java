/*
 * Wraps the injected ApiService in a new GeofenceListInteractor and that interactor in a new
 * GeofenceListPresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.GeofenceListInteractor;
import presenter.GeofenceListPresenter;

@Module
public class GeofenceListModule {

  @Provides
  public GeofenceListPresenter provideGeofenceListPresenter(GeofenceListInteractor geofenceListInteractor) {
    return new GeofenceListPresenter(geofenceListInteractor);
  }

  @Provides
  public GeofenceListInteractor provideGeofenceListInteractor(ApiService trackerApi) {
    return new GeofenceListInteractor(trackerApi);
  }

}
