/*
 * Supplies the ERTH_GPSTrackerApplication held by ApplicationModule. It is the same object that
 * ApplicationFactory returns typed as Application.
 */
package app.di;

import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TrackerApplicationFactory implements Provider<ERTH_GPSTrackerApplication> {
  private final ApplicationModule module;

  public TrackerApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ERTH_GPSTrackerApplication get() {
    // Throws NullPointerException if the module holds a null application.
    return Preconditions.checkNotNull(
        module.provideTrackerApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerApplicationFactory create(ApplicationModule module) {
    return new TrackerApplicationFactory(module);
  }
}
