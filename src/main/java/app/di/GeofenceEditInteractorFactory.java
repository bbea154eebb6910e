/*
 * Supplies a geofence-edit interactor. get() takes an API service from its provider, hands it to
 * the geofence-edit module, and checks that the result is not null.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.GeofenceEditInteractor;
import dagger.internal.Preconditions;

public final class GeofenceEditInteractorFactory implements Provider<GeofenceEditInteractor> {
  private final GeofenceEditModule module;

  private final Provider<ApiService> apiServiceProvider;

  public GeofenceEditInteractorFactory(GeofenceEditModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GeofenceEditInteractor get() {
    // The module constructs a new interactor on every call, so each get() returns a distinct
    // instance. A null would raise a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGeofenceEditInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeofenceEditInteractorFactory create(GeofenceEditModule module, Provider<ApiService> apiServiceProvider) {
    return new GeofenceEditInteractorFactory(module, apiServiceProvider);
  }
}
