package app.di;

import api.ApiService;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import dagger.Module;
import dagger.Provides;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.network.CustomMapObjectDeserializer;
import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import in.norvano.android.gpstracker.network.DateTimeSerializer;
import in.norvano.android.gpstracker.network.ObjectJsonAdapter;
import interceptor.NetworkInterceptor;
import api2.TrackerApiImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds the networking stack in this order: Gson, then the converter, then the OkHttp client,
 * then Retrofit, then ApiService. A separate client with its own disk cache serves Picasso.
 */
@Module
public class AppModule {

  @Provides
  CustomMapObjectDeserializer provideCustomMapObjectDeserializer() {
    return new CustomMapObjectDeserializer();
  }

  @Provides
  ObjectJsonAdapter provideObjectJsonAdapter() {
    return new ObjectJsonAdapter();
  }

  @Provides
  DateTimeDeserializer provideDateTimeDeserializer() {
    return new DateTimeDeserializer();
  }

  @Provides
  DateTimeSerializer provideDateTimeSerializer() {
    return new DateTimeSerializer();
  }

  // objectJsonAdapter is injected but not registered on the builder
  @Provides
  l6.f_2 provideGson(DateTimeDeserializer deserializer,
                   DateTimeSerializer serializer,
                   ObjectJsonAdapter objectJsonAdapter,
                   CustomMapObjectDeserializer mapObjectDeserializer) {
    // Map.class and oe.b_2.class get their own adapters. The date type is registered twice: once
    // with the deserializer and once with the serializer.
    l6.g_2 gsonBuilder = new l6.g_2();
    gsonBuilder.d();
    gsonBuilder.c(Map.class, mapObjectDeserializer);
    gsonBuilder.c(oe.b_2.class, deserializer);
    gsonBuilder.c(oe.b_2.class, serializer);
    return gsonBuilder.b();
  }

  /**
   * Wraps the configured Gson so Retrofit uses the custom adapters for bodies.
   */
  @Provides
  gf.a_2 provideGsonConverterFactory(l6.f_2 gson) {
    return gf.a_2.f(gson);
  }

  @Provides
  ld.b0_2 provideOkHttpClient(NetworkInterceptor networkInterceptor) {
    yd.a_2 httpLoggingInterceptor = new yd.a_2();
    httpLoggingInterceptor.d(yd.a_2.a_3.BODY);
    ld.b0_2.a_2 httpClientBuilder = new ld.b0_2().z()
        .a(networkInterceptor)
        .a(httpLoggingInterceptor);
    // Three durations are set here: 10 seconds, 1 minute, and 30 seconds.
    httpClientBuilder.d(10, TimeUnit.SECONDS);
    httpClientBuilder.I(1, TimeUnit.MINUTES);
    httpClientBuilder.J(30, TimeUnit.SECONDS);
    httpClientBuilder.c(null);
    return httpClientBuilder.b();
  }

  @Provides
  ef.s_2 provideRetrofit(ld.b0_2 okHttpClient,
                            gf.a_2 gsonConverterFactory,
                            hf.k_2 rxAdapterFactory,
                            ff.h_2 callbackExecutor) {
    String appIdFile = AppConstants.SERVER_URL;
    ef.s_2.b_2 build = new ef.s_2.b_2().c(appIdFile).g(okHttpClient);
    return build.b(gsonConverterFactory).b(rxAdapterFactory).a(callbackExecutor).e();
  }

  @Provides
  ApiService provideApiService(ef.s_2 retrofit) {
    return new TrackerApiImpl(retrofit);
  }

  @Provides
  hf.k_2 provideRxCallAdapterFactory() {
    return hf.k_2.f();
  }

  @Provides
  ff.h_2 provideCallbackExecutor() {
    return ff.h_2.d();
  }

  @Provides
  Picasso providePicasso(ERTH_GPSTrackerApplication application) {
      File cacheDir = new File(application.getCacheDir(), "picasso-cache");
      yd.a_2 httpLoggingInterceptor = new yd.a_2();
      httpLoggingInterceptor.d(yd.a_2.a_3.BODY);
      // The disk cache is 30 * 1024 * 1024 = 31,457,280 bytes, kept under "picasso-cache" in the
      // app cache directory.
      ld.c_2 cache = new ld.c_2(cacheDir, 30 * 1024 * 1024);

      ld.b0_2 httpClient = new ld.b0_2().z()
              .a(httpLoggingInterceptor)
              .d(10, TimeUnit.SECONDS)
              .c(cache).b();

      Picasso.Builder picassoBuilder = new Picasso.Builder(application);
      picassoBuilder.downloader(new OkHttp3Downloader(httpClient));
      return picassoBuilder.build();
  }

}
