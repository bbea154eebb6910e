/*
 * Defines how tracking is wired: a TrackingRepository wraps the API service, and a
 * TrackingPresenter wraps that repository, each created new per call.
 */
package app.di;

import api.ApiService;
import presenter.TrackingPresenter;
import data.TrackingRepository;

public class TrackingModule {

  public TrackingModule() {
  }

  public TrackingPresenter provideTrackingPresenter(TrackingRepository trackingInteractor) {
    return new TrackingPresenter(trackingInteractor);
  }


  public TrackingRepository provideTrackingInteractor(ApiService apiService) {
    return new TrackingRepository(apiService);
  }

}
