/*
 * Returns a geofence-edit presenter by obtaining an interactor from its provider and passing it to
 * the geofence-edit module. The chain runs from the API service through the interactor to the
 * presenter.
 */
package app.di;

import javax.inject.Provider;
import presenter.GeofenceEditPresenter;
import interactor.GeofenceEditInteractor;
import dagger.internal.Preconditions;

public final class GeofenceEditPresenterFactory implements Provider<GeofenceEditPresenter> {
  private final GeofenceEditModule module;

  private final Provider<GeofenceEditInteractor> geofenceEditInteractorProvider;

  public GeofenceEditPresenterFactory(GeofenceEditModule module, Provider<GeofenceEditInteractor> geofenceEditInteractorProvider) {
    this.module = module;
    this.geofenceEditInteractorProvider = geofenceEditInteractorProvider;
  }

  @Override
  public GeofenceEditPresenter get() {
    // The interactor provider is consulted on each call before the presenter is built. If the
    // module returned null, Dagger's check would throw rather than pass null on.
    return Preconditions.checkNotNull(
        module.provideGeofenceEditPresenter(geofenceEditInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeofenceEditPresenterFactory create(GeofenceEditModule module, Provider<GeofenceEditInteractor> geofenceEditInteractorProvider) {
    return new GeofenceEditPresenterFactory(module, geofenceEditInteractorProvider);
  }
}
