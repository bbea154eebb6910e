/*
 * Builds the API service on demand by pulling a Retrofit client from its provider and handing it
 * to the app module's provideApiService, refusing to return null.
 */
package app.di;

import retrofit2.Retrofit;
import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Provider<ApiService> {
  private final AppModule module;

  private final Provider<Retrofit> restClientProvider;

  public ApiServiceFactory(AppModule module, Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ApiService get() {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null, so callers never receive a null service.
    return Preconditions.checkNotNull(
        module.provideApiService(restClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(AppModule module, Provider<Retrofit> restClientProvider) {
    return new ApiServiceFactory(module, restClientProvider);
  }
}
