/*
 * Holds the single application object passed in at construction and exposes it under two types:
 * the base Application and ERTH_GPSTrackerApplication.
 */
package app.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;

@Module
public class ApplicationModule {
  /**
   * The field is final, so both providers return the same object.
   */
  private final ERTH_GPSTrackerApplication application;

  public ApplicationModule(ERTH_GPSTrackerApplication application) {
    this.application = application;
  }

  @Provides
  public Application provideApplication() {
    return application;
  }

  @Provides
  public ERTH_GPSTrackerApplication provideTrackerApplication() {
    return application;
  }

}
