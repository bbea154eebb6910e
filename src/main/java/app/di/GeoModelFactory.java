package app.di;

import api.ApiService;
import interactor.GeoModel;

/**
 * Factory for GeoModel via CalendarModule. ApiService is requested from the provider on each call.
 */
public final class GeoModelFactory implements gc.a_2<GeoModel> {
  private final CalendarModule module;

  private final gc.a_2<ApiService> provider;

  public GeoModelFactory(CalendarModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GeoModel get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideGeoModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeoModelFactory create(CalendarModule module, gc.a_2<ApiService> provider) {
    return new GeoModelFactory(module, provider);
  }
}
