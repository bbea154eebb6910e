/*
 * Assembles the Retrofit client that ApiServiceFactory consumes. Each get() resolves an OkHttp
 * client, a Gson converter factory, a scalars converter factory and an RxJava 2 call adapter
 * factory from four separate providers, then passes them to the app module's provideRetrofit.
 * Nothing is cached here, so every call resolves all four inputs again, and a null Retrofit from
 * the module is turned into a NullPointerException.
 */
package app.di;

import retrofit2.Retrofit;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class RestClientFactory implements Provider<Retrofit> {
  private final AppModule module;

  /**
   * Supplies the OkHttp client, passed as provideRetrofit's first argument.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Supplies the Gson converter factory, passed second.
   */
  private final Provider<GsonConverterFactory> jsonConverterFactoryProvider;

  /**
   * Supplies the ScalarsConverterFactory passed third. The field is named
   * requestInterceptorProvider, matching the module method that can fill it.
   */
  private final Provider<ScalarsConverterFactory> requestInterceptorProvider;

  /**
   * Supplies the RxJava 2 call adapter factory, passed last.
   */
  private final Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider;

  public RestClientFactory(
      AppModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> jsonConverterFactoryProvider,
      Provider<ScalarsConverterFactory> requestInterceptorProvider,
      Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.jsonConverterFactoryProvider = jsonConverterFactoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.rxCallAdapterFactoryProvider = rxCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // All four dependencies are fetched on every call, in the order http client, JSON converter,
    // scalars converter, call adapter, which matches the module method's parameter order;
    // swapping arguments of the same shape would wire the client wrongly.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            httpClientProvider.get(),
            jsonConverterFactoryProvider.get(),
            requestInterceptorProvider.get(),
            rxCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor argument for argument, so the provider order here must match the field
   * order used in get().
   */
  public static RestClientFactory create(
      AppModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> jsonConverterFactoryProvider,
      Provider<ScalarsConverterFactory> requestInterceptorProvider,
      Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider) {
    return new RestClientFactory(
        module,
        httpClientProvider,
        jsonConverterFactoryProvider,
        requestInterceptorProvider,
        rxCallAdapterFactoryProvider);
  }
}
