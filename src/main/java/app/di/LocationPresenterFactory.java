/*
 * Adapts RxLocationModule.provideLocationPresenter to the Provider interface: each get() takes an
 * RxLocation from the injected provider and passes it to the module.
 */
package app.di;

import com.patloew.rxlocation.RxLocation;
import javax.inject.Provider;
import presenter.LocationPresenter;
import dagger.internal.Preconditions;

/**
 * Builds the location presenter of the location module from an RxLocation provider.
 */
public final class LocationPresenterFactory implements Provider<LocationPresenter> {
  private final RxLocationModule module;

  private final Provider<RxLocation> rxLocationProvider;

  public LocationPresenterFactory(RxLocationModule module, Provider<RxLocation> rxLocationProvider) {
    this.module = module;
    this.rxLocationProvider = rxLocationProvider;
  }

  /**
   * Nothing is stored between calls, so repeated calls reach the RxLocation provider and the
   * module each time; a null presenter throws NullPointerException with the message below.
   */
  @Override
  public LocationPresenter get() {
    return Preconditions.checkNotNull(
        module.provideLocationPresenter(rxLocationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationPresenterFactory create(RxLocationModule module, Provider<RxLocation> rxLocationProvider) {
    return new LocationPresenterFactory(module, rxLocationProvider);
  }
}
