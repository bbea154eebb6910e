/*
 * Wraps the injected ApiService in a new FcmTokenInteractor and that interactor in a new
 * FcmTokenPresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.FcmTokenInteractor;
import presenter.FcmTokenPresenter;

@Module
public class FcmTokenModule {

  @Provides
  public FcmTokenPresenter provideFcmTokenPresenter(FcmTokenInteractor fcmTokenModel) {
    return new FcmTokenPresenter(fcmTokenModel);
  }

  @Provides
  public FcmTokenInteractor provideFcmTokenInteractor(ApiService trackerApi) {
    return new FcmTokenInteractor(trackerApi);
  }

}
