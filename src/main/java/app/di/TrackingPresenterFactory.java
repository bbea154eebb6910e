package app.di;

import javax.inject.Provider;
import presenter.TrackingPresenter;
import interactor.TrackingInteractor;
import dagger.internal.Preconditions;

/**
 * Builds the tracking presenter from the tracking module and an interactor provider.
 */
public final class TrackingPresenterFactory implements Provider<TrackingPresenter> {
  private final TrackingModule module;

  private final Provider<TrackingInteractor> trackingInteractorProvider;

  public TrackingPresenterFactory(TrackingModule module, Provider<TrackingInteractor> trackingInteractorProvider) {
    this.module = module;
    this.trackingInteractorProvider = trackingInteractorProvider;
  }

  @Override
  public TrackingPresenter get() {
    // The interactor is fetched per call; throws if the module returns a null presenter.
    return Preconditions.checkNotNull(
        module.provideTrackingPresenter(trackingInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackingPresenterFactory create(TrackingModule module, Provider<TrackingInteractor> trackingInteractorProvider) {
    return new TrackingPresenterFactory(module, trackingInteractorProvider);
  }
}
