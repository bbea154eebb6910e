/*
 * Wraps the injected ApiService in a new VehicleModel and that model in a new
 * CommandListPresenter, so each call builds its own pair.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import interactor.VehicleModel;
import presenter.CommandListPresenter;

@Module
public class CommandListModule {

  @Provides
  public CommandListPresenter provideCommandListPresenter(VehicleModel vehicleModel) {
    return new CommandListPresenter(vehicleModel);
  }

  @Provides
  public VehicleModel provideVehicleModel(ApiService trackerApi) {
    return new VehicleModel(trackerApi);
  }

}
