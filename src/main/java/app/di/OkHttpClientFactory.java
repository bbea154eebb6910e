package app.di;

import interceptor.NetworkInterceptor;

/**
 * Factory for the HTTP client. Each get() builds a new client from AppModule with a
 * NetworkInterceptor taken from the provider.
 */
public final class OkHttpClientFactory implements gc.a_2<ld.b0_2> {
  private final AppModule module;

  private final gc.a_2<NetworkInterceptor> provider;

  public OkHttpClientFactory(AppModule module, gc.a_2<NetworkInterceptor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ld.b0_2 get() {
    // The built client is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideOkHttpClient(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(AppModule module, gc.a_2<NetworkInterceptor> provider) {
    return new OkHttpClientFactory(module, provider);
  }
}
