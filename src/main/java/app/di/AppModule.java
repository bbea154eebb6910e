/*
 * Wires the app's network stack for injection. Small Gson adapters go into one Gson instance, and
 * that Gson becomes Retrofit's JSON converter. A Retrofit built on an OkHttp client that carries
 * the injected NetworkInterceptor is wrapped as the ApiService. A second OkHttp client, with its
 * own disk cache and full body logging, backs the Picasso image loader. No provider method here
 * has a scope annotation, so Dagger runs each one again on every request for its type.
 */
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
import network.NetworkInterceptor;
import api2.TrackerApiImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.joda.time.DateTime;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
  Gson provideGson(DateTimeDeserializer deserializer,
                   DateTimeSerializer serializer,
                   ObjectJsonAdapter objectJsonAdapter,
                   CustomMapObjectDeserializer mapObjectDeserializer) {
    // Map.class and DateTime.class get their own adapters. The date type is registered twice: once
    // with the deserializer and once with the serializer.
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Lenient mode lets Gson read JSON that strict parsing rejects, such as unquoted names or
    // single-quoted strings.
    gsonBuilder.setLenient();
    // This registration covers values declared as Map, including parameterised Map types, but not
    // subclasses such as HashMap.
    gsonBuilder.registerTypeAdapter(Map.class, mapObjectDeserializer);
    gsonBuilder.registerTypeAdapter(DateTime.class, deserializer);
    gsonBuilder.registerTypeAdapter(DateTime.class, serializer);
    return gsonBuilder.create();
  }

  @Provides
  GsonConverterFactory provideGsonConverterFactory(Gson gson) {
    return GsonConverterFactory.create(gson);
  }

  @Provides
  OkHttpClient provideOkHttpClient(NetworkInterceptor networkInterceptor) {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // Level NONE keeps the logger in the chain but makes it write nothing.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    // OkHttp runs application interceptors in the order they are added, so the logger sees each
    // request after NetworkInterceptor has handled it.
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder()
        .addInterceptor(networkInterceptor)
        .addInterceptor(httpLoggingInterceptor);
    // Timeouts are 10 s to connect, 60 s between reads and 30 s between writes. A call that
    // exceeds one of them fails with an IOException.
    httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
    httpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
    httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
    // With no response cache, every API call goes to the network.
    httpClientBuilder.cache(null);
    return httpClientBuilder.build();
  }

  @Provides
  Retrofit provideRetrofit(OkHttpClient okHttpClient,
                            GsonConverterFactory gsonConverterFactory,
                            ScalarsConverterFactory rxAdapterFactory,
                            RxJava2CallAdapterFactory callbackExecutor) {
    // Retrofit rejects a base URL whose path does not end in a slash, so this constant must keep
    // its trailing slash.
    String appIdFile = AppConstants.SERVER_URL;
    Retrofit.Builder build = new Retrofit.Builder().baseUrl(appIdFile).client(okHttpClient);
    // Retrofit consults converter factories in the order they are added, so Gson is asked before
    // the scalars converter for each body type. The RxJava2 call adapter lets service methods
    // return Rx types.
    return build.addConverterFactory(gsonConverterFactory).addConverterFactory(rxAdapterFactory).addCallAdapterFactory(callbackExecutor).build();
  }

  @Provides
  ApiService provideApiService(Retrofit retrofit) {
    return new TrackerApiImpl(retrofit);
  }

  @Provides
  ScalarsConverterFactory provideRxCallAdapterFactory() {
    return ScalarsConverterFactory.create();
  }

  @Provides
  RxJava2CallAdapterFactory provideCallbackExecutor() {
    return RxJava2CallAdapterFactory.create();
  }

  @Provides
  Picasso providePicasso(ERTH_GPSTrackerApplication application) {
      // Image responses are stored on disk in a picasso-cache folder inside the app's cache
      // directory.
      File cacheDir = new File(application.getCacheDir(), "picasso-cache");
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      // BODY level logs the headers and full body of every image request and response.
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      // The limit is 30 × 1024 × 1024 = 31,457,280 bytes, and OkHttp evicts older entries once it
      // is exceeded.
      Cache cache = new Cache(cacheDir, 30 * 1024 * 1024);

      OkHttpClient httpClient = new OkHttpClient().newBuilder()
              .addInterceptor(httpLoggingInterceptor)
              .connectTimeout(10, TimeUnit.SECONDS)
              .cache(cache).build();

      Picasso.Builder picassoBuilder = new Picasso.Builder(application);
      // Handing this client to Picasso makes image downloads go through the disk cache and logger
      // set up above.
      picassoBuilder.downloader(new OkHttp3Downloader(httpClient));
      return picassoBuilder.build();
  }

}
