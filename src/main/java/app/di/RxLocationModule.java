/*
 * Creates location-related objects: an RxLocation bound to the application instance, and a
 * location presenter that consumes an RxLocation. Each call builds a new object.
 */
package app.di;

import com.patloew.rxlocation.RxLocation;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import presenter.LocationPresenter;

public class RxLocationModule {
  public RxLocationModule() {
  }

  public LocationPresenter provideLocationPresenter(RxLocation locationProvider) {
    return new LocationPresenter(locationProvider);
  }

  public RxLocation provideRxLocation(ERTH_GPSTrackerApplication app) {
    return new RxLocation(app);
  }
}
