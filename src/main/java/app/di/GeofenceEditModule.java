/*
 * Defines how the geofence-edit screen is assembled: an interactor from the API service, then a
 * presenter from that interactor. Each method builds a new object per call.
 */
package app.di;

import api.ApiService;
import presenter.GeofenceEditPresenter;
import interactor.GeofenceEditInteractor;

public class GeofenceEditModule {
  public GeofenceEditModule() {
  }

  public GeofenceEditPresenter provideGeofenceEditPresenter(GeofenceEditInteractor geofenceEditInteractor) {
    return new GeofenceEditPresenter(geofenceEditInteractor);
  }


  public GeofenceEditInteractor provideGeofenceEditInteractor(ApiService apiService) {
    return new GeofenceEditInteractor(apiService);
  }

}
