package app.di;

import api.ApiService;
import presenter.TrackingPresenter;
import interactor.TrackingInteractor;

/**
 * Module for tracking; the interactor wraps the API service and the presenter wraps the
 * interactor.
 */
public class TrackingModule {

  public TrackingModule() {
  }

  public TrackingPresenter provideTrackingPresenter(TrackingInteractor trackingInteractor) {
    return new TrackingPresenter(trackingInteractor);
  }


  public TrackingInteractor provideTrackingInteractor(ApiService apiService) {
    return new TrackingInteractor(apiService);
  }

}
