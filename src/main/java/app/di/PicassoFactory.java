/*
 * Supplies the Picasso image loader by resolving the ERTH_GPSTrackerApplication instance from its
 * provider and passing it to the app module's providePicasso. A null result throws instead of
 * being returned.
 */
package app.di;

import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import dagger.internal.Preconditions;

public final class PicassoFactory implements Provider<Picasso> {
  private final AppModule module;

  private final Provider<ERTH_GPSTrackerApplication> applicationProvider;

  public PicassoFactory(
      AppModule module,
      Provider<ERTH_GPSTrackerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Picasso get() {
    // The application is resolved on each call. Whether Picasso instances are shared depends on
    // providePicasso, not on this factory, which caches nothing.
    return Preconditions.checkNotNull(
        module.providePicasso(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PicassoFactory create(
      AppModule module,
      Provider<ERTH_GPSTrackerApplication> applicationProvider) {
    return new PicassoFactory(module, applicationProvider);
  }
}
