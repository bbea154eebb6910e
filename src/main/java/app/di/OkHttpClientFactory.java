/*
 * Supplies OkHttpClient by handing a NetworkInterceptor from its provider to
 * AppModule.provideOkHttpClient. That method puts the interceptor first in the new client's chain.
 */
package app.di;

import network.NetworkInterceptor;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  private final Provider<NetworkInterceptor> provider;

  public OkHttpClientFactory(AppModule module, Provider<NetworkInterceptor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OkHttpClient get() {
    // Each call starts from a new OkHttpClient, so every client built here has its own connection
    // pool and dispatcher.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(AppModule module, Provider<NetworkInterceptor> provider) {
    return new OkHttpClientFactory(module, provider);
  }
}
