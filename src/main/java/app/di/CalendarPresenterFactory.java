/*
 * Supplies CalendarPresenter by handing a GeoModel from its provider to
 * CalendarModule.provideCalendarPresenter.
 */
package app.di;

import repository.GeoModel;
import presenter.CalendarPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CalendarPresenterFactory implements Provider<CalendarPresenter> {
  private final CalendarModule module;

  private final Provider<GeoModel> provider;

  public CalendarPresenterFactory(CalendarModule module, Provider<GeoModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CalendarPresenter get() {
    // provider.get() runs first on every call, so each presenter receives whatever GeoModel the
    // provider yields at that moment. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCalendarPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalendarPresenterFactory create(
      CalendarModule module, Provider<GeoModel> provider) {
    return new CalendarPresenterFactory(module, provider);
  }
}
