package app.di;

import rest.RestClient;
import javax.inject.Provider;
import converter.JsonConverterFactory;
import interceptor.RequestInterceptor;
import adapter.RxCallAdapterFactory;
import http.HttpClient;
import dagger.internal.Preconditions;

/**
 * Provider for the rest client, which depends on four other providers that all feed the app
 * module.
 */
public final class RestClientFactory implements Provider<RestClient> {
  private final AppModule module;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonConverterFactory> jsonConverterFactoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<RxCallAdapterFactory> rxCallAdapterFactoryProvider;

  public RestClientFactory(
      AppModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonConverterFactory> jsonConverterFactoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<RxCallAdapterFactory> rxCallAdapterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.jsonConverterFactoryProvider = jsonConverterFactoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.rxCallAdapterFactoryProvider = rxCallAdapterFactoryProvider;
  }

  @Override
  public RestClient get() {
    // All four dependencies are fetched on every call, in the order http client, JSON converter,
    // request interceptor, call adapter, which matches the module method's parameter order;
    // swapping arguments of the same shape would wire the client wrongly.
    return Preconditions.checkNotNull(
        module.provideRestClient(
            httpClientProvider.get(),
            jsonConverterFactoryProvider.get(),
            requestInterceptorProvider.get(),
            rxCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that mirrors the constructor; the argument order must stay identical.
   */
  public static RestClientFactory create(
      AppModule module,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonConverterFactory> jsonConverterFactoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<RxCallAdapterFactory> rxCallAdapterFactoryProvider) {
    return new RestClientFactory(
        module,
        httpClientProvider,
        jsonConverterFactoryProvider,
        requestInterceptorProvider,
        rxCallAdapterFactoryProvider);
  }
}
