/*
 * The injected ApiService goes into a new ReportModelItem, and that model goes into a new
 * AttributePresenter. Each call creates new objects.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import repository.ReportModelItem;
import presenter.AttributePresenter;

@Module
public class AttributeModule {
  @Provides
  public ReportModelItem provideReportModelItem(ApiService trackerApi) {
    return new ReportModelItem(trackerApi);
  }

  @Provides
  public AttributePresenter provideAttributePresenter(ReportModelItem reportModelItem) {
    return new AttributePresenter(reportModelItem);
  }
}
