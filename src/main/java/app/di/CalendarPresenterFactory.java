package app.di;

import interactor.GeoModel;
import presenter.CalendarPresenter;

/**
 * Factory for CalendarPresenter. Each get() obtains a GeoModel from the provider and builds a new
 * presenter through CalendarModule.
 */
public final class CalendarPresenterFactory implements gc.a_2<CalendarPresenter> {
  private final CalendarModule module;

  private final gc.a_2<GeoModel> provider;

  public CalendarPresenterFactory(CalendarModule module, gc.a_2<GeoModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CalendarPresenter get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideCalendarPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalendarPresenterFactory create(
      CalendarModule module, gc.a_2<GeoModel> provider) {
    return new CalendarPresenterFactory(module, provider);
  }
}
