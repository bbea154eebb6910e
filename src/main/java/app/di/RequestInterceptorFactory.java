package app.di;

import javax.inject.Provider;
import interceptor.RequestInterceptor;
import dagger.internal.Preconditions;

/**
 * Provides the request interceptor straight from the app module with no other inputs.
 */
public final class RequestInterceptorFactory implements Provider<RequestInterceptor> {
  private final AppModule module;

  public RequestInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // Throws if the module hands back null.
    return Preconditions.checkNotNull(
        module.provideRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RequestInterceptorFactory create(AppModule module) {
    return new RequestInterceptorFactory(module);
  }
}
