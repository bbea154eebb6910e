/*
 * Supplies a VehicleModel by taking an API service from its provider and letting the command-list
 * module build it. The result is the kind of value CommandListPresenterFactory takes as its input.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.VehicleModel;
import dagger.internal.Preconditions;

public final class VehicleModelFactory implements Provider<VehicleModel> {
  private final CommandListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public VehicleModelFactory(CommandListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VehicleModel get() {
    // The API service is resolved on each call, since this factory caches nothing. A null
    // VehicleModel from the module raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideVehicleModel(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VehicleModelFactory create(CommandListModule module, Provider<ApiService> apiServiceProvider) {
    return new VehicleModelFactory(module, apiServiceProvider);
  }
}
