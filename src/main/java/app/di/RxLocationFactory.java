/*
 * Adapts RxLocationModule.provideRxLocation to the Provider interface, passing it the application
 * instance from the injected provider.
 */
package app.di;

import com.patloew.rxlocation.RxLocation;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the RxLocation of the location module from the application provider.
 */
public final class RxLocationFactory implements Provider<RxLocation> {
  private final RxLocationModule module;

  private final Provider<ERTH_GPSTrackerApplication> applicationProvider;

  public RxLocationFactory(RxLocationModule module, Provider<ERTH_GPSTrackerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The application provider is asked again on every call and nothing is cached here; a null
   * RxLocation from the module throws NullPointerException with the message below.
   */
  @Override
  public RxLocation get() {
    return Preconditions.checkNotNull(
        module.provideRxLocation(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxLocationFactory create(RxLocationModule module, Provider<ERTH_GPSTrackerApplication> applicationProvider) {
    return new RxLocationFactory(module, applicationProvider);
  }
}
