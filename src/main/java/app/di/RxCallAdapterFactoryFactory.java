/*
 * Wraps a single app-module call in a Provider with no dependencies. get() invokes the module
 * method every time without keeping an instance and converts a null result into a
 * NullPointerException.
 */
package app.di;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the scalars converter factory (AppModule.provideRxCallAdapterFactory), which needs
 * nothing beyond the app module itself.
 */
public final class RxCallAdapterFactoryFactory implements Provider<ScalarsConverterFactory> {
  private final AppModule module;

  public RxCallAdapterFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScalarsConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideRxCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equivalent to the constructor.
   */
  public static RxCallAdapterFactoryFactory create(AppModule module) {
    return new RxCallAdapterFactoryFactory(module);
  }
}
