/*
 * Provides a geofence-list interactor by taking an API service from its provider and leaving
 * construction to the geofence-list module, with a null check on the result.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.GeofenceListInteractor;
import dagger.internal.Preconditions;

public final class GeofenceListInteractorFactory implements Provider<GeofenceListInteractor> {
  private final GeofenceListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public GeofenceListInteractorFactory(GeofenceListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GeofenceListInteractor get() {
    // The API service is fetched from its provider again on every call, since nothing is cached
    // here. A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeofenceListInteractor(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeofenceListInteractorFactory create(GeofenceListModule module, Provider<ApiService> apiServiceProvider) {
    return new GeofenceListInteractorFactory(module, apiServiceProvider);
  }
}
