/*
 * Puts the injected ApiService into a new GeoModel and that GeoModel into a new CalendarPresenter,
 * with new objects on each call.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import repository.GeoModel;
import presenter.CalendarPresenter;

@Module
public class CalendarModule {
  @Provides
  public CalendarPresenter provideCalendarPresenter(GeoModel geoModel) {
    return new CalendarPresenter(geoModel);
  }

  @Provides
  public GeoModel provideGeoModel(ApiService trackerApi) {
    return new GeoModel(trackerApi);
  }
}
