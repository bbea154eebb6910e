/*
 * Exposes AppModule.provideRequestInterceptor through the Provider interface, typed as
 * ScalarsConverterFactory, so it can fill the matching input of RestClientFactory.
 */
package app.di;

import javax.inject.Provider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import dagger.internal.Preconditions;

/**
 * Provides the scalars converter factory straight from the app module with no other inputs.
 */
public final class RequestInterceptorFactory implements Provider<ScalarsConverterFactory> {
  private final AppModule module;

  public RequestInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScalarsConverterFactory get() {
    // The module method is invoked on every call, since no instance is kept here. A null result
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equivalent to the constructor.
   */
  public static RequestInterceptorFactory create(AppModule module) {
    return new RequestInterceptorFactory(module);
  }
}
