package app.di;

import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;

/**
 * Supplies the tracker application subclass from ApplicationModule. This is the same instance
 * ApplicationFactory returns.
 */
public final class TrackerApplicationFactory implements gc.a_2<ERTH_GPSTrackerApplication> {
  private final ApplicationModule module;

  public TrackerApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ERTH_GPSTrackerApplication get() {
    // Non-null only if ApplicationModule was built with a non-null application.
    return ma.b_2.b(
        module.provideTrackerApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerApplicationFactory create(ApplicationModule module) {
    return new TrackerApplicationFactory(module);
  }
}
