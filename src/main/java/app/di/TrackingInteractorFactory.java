/*
 * Supplies a TrackingRepository by taking an API service from its provider and calling the
 * tracking module's provideTrackingInteractor. A null result throws.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import data.TrackingRepository;
import dagger.internal.Preconditions;

public final class TrackingInteractorFactory implements Provider<TrackingRepository> {
  private final TrackingModule module;

  private final Provider<ApiService> apiServiceProvider;

  public TrackingInteractorFactory(TrackingModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TrackingRepository get() {
    // A new TrackingRepository is built on every call, so each get() returns a separate repository
    // wrapping the API service resolved at that time.
    return Preconditions.checkNotNull(
        module.provideTrackingInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackingInteractorFactory create(TrackingModule module, Provider<ApiService> apiServiceProvider) {
    return new TrackingInteractorFactory(module, apiServiceProvider);
  }
}
