/*
 * Produces a command-list presenter from a vehicle model obtained through its provider. The
 * command-list module builds the presenter, and a null result is rejected.
 */
package app.di;

import javax.inject.Provider;
import presenter.CommandListPresenter;
import interactor.VehicleModel;
import dagger.internal.Preconditions;

public final class CommandListPresenterFactory implements Provider<CommandListPresenter> {
  private final CommandListModule module;

  private final Provider<VehicleModel> vehicleModelProvider;

  public CommandListPresenterFactory(CommandListModule module, Provider<VehicleModel> vehicleModelProvider) {
    this.module = module;
    this.vehicleModelProvider = vehicleModelProvider;
  }

  @Override
  public CommandListPresenter get() {
    // The vehicle model is resolved before the presenter is built, so an exception from that
    // provider leaves get() before the module runs. A null presenter throws a NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(
        module.provideCommandListPresenter(vehicleModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandListPresenterFactory create(
      CommandListModule module, Provider<VehicleModel> vehicleModelProvider) {
    return new CommandListPresenterFactory(module, vehicleModelProvider);
  }
}
