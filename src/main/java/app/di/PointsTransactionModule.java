/*
 * Wraps the injected ApiService in a new ServiceModel and that model in a new
 * PointsTransactionPresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.ServiceModel;
import presenter.PointsTransactionPresenter;

@Module
public class PointsTransactionModule {

  @Provides
  public PointsTransactionPresenter providePointsTransactionPresenter(ServiceModel serviceModel) {
    return new PointsTransactionPresenter(serviceModel);
  }

  @Provides
  public ServiceModel provideServiceModel(ApiService trackerApi) {
    return new ServiceModel(trackerApi);
  }

}
