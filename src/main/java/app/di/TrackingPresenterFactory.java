/*
 * Returns a tracking presenter by resolving a TrackingRepository from its provider and passing it
 * to the tracking module's provideTrackingPresenter, rejecting a null result.
 */
package app.di;

import javax.inject.Provider;
import presenter.TrackingPresenter;
import data.TrackingRepository;
import dagger.internal.Preconditions;

public final class TrackingPresenterFactory implements Provider<TrackingPresenter> {
  private final TrackingModule module;

  private final Provider<TrackingRepository> trackingInteractorProvider;

  public TrackingPresenterFactory(TrackingModule module, Provider<TrackingRepository> trackingInteractorProvider) {
    this.module = module;
    this.trackingInteractorProvider = trackingInteractorProvider;
  }

  @Override
  public TrackingPresenter get() {
    // Each call fetches the repository first, then receives a new presenter from the module. A
    // failure in the repository provider leaves get() with no presenter built.
    return Preconditions.checkNotNull(
        module.provideTrackingPresenter(trackingInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackingPresenterFactory create(TrackingModule module, Provider<TrackingRepository> trackingInteractorProvider) {
    return new TrackingPresenterFactory(module, trackingInteractorProvider);
  }
}
