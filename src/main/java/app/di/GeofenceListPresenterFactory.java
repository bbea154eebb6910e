/*
 * Builds a geofence-list presenter from an interactor obtained through its provider. The
 * geofence-list module does the construction, and Dagger's precondition turns a null result into
 * an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.GeofenceListPresenter;
import interactor.GeofenceListInteractor;
import dagger.internal.Preconditions;

public final class GeofenceListPresenterFactory implements Provider<GeofenceListPresenter> {
  private final GeofenceListModule module;

  private final Provider<GeofenceListInteractor> geofenceListInteractorProvider;

  public GeofenceListPresenterFactory(GeofenceListModule module, Provider<GeofenceListInteractor> geofenceListInteractorProvider) {
    this.module = module;
    this.geofenceListInteractorProvider = geofenceListInteractorProvider;
  }

  @Override
  public GeofenceListPresenter get() {
    // The interactor is resolved first, so an exception from its provider leaves get() before the
    // module is called. The factory keeps no instance between calls.
    return Preconditions.checkNotNull(
        module.provideGeofenceListPresenter(geofenceListInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeofenceListPresenterFactory create(
      GeofenceListModule module, Provider<GeofenceListInteractor> geofenceListInteractorProvider) {
    return new GeofenceListPresenterFactory(module, geofenceListInteractorProvider);
  }
}
