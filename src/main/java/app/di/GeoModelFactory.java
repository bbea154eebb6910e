/*
 * Supplies GeoModel by passing an ApiService from its provider to CalendarModule.provideGeoModel.
 */
package app.di;

import api.ApiService;
import repository.GeoModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GeoModelFactory implements Provider<GeoModel> {
  private final CalendarModule module;

  private final Provider<ApiService> provider;

  public GeoModelFactory(CalendarModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GeoModel get() {
    // ApiService is fetched on every call before a new GeoModel is built. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeoModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static GeoModelFactory create(CalendarModule module, Provider<ApiService> provider) {
    return new GeoModelFactory(module, provider);
  }
}
