/*
 * Builds the application-scope object graph and serves it through the AppComponent getters. The
 * Builder takes an ApplicationModule, which is required, and an AppModule, which defaults to a new
 * instance. initialize wraps every factory in DoubleCheck, so each object is created on its first
 * get() and then cached for the life of this component. The providers form a chain: the
 * interceptor feeds the OkHttpClient, and four type adapters feed the Gson, which feeds a
 * converter factory. Those, plus two more factories, feed the Retrofit instance from which the
 * ApiService is made.
 */
package app.injection;

import api.ApiService;
import app.di.ApiServiceFactory;
import app.di.AppModule;
import app.di.ApplicationModule;
import app.di.TrackerApplicationFactory;
import app.di.CustomMapObjectDeserializerFactory;
import app.di.GsonFactory;
import app.di.DateTimeDeserializerFactory;
import app.di.DateTimeSerializerFactory;
import app.di.GsonConverterFactoryFactory;
import app.di.ObjectJsonAdapterFactory;
import app.di.OkHttpClientFactory;
import app.di.PicassoFactory;
import app.di.RxCallAdapterFactoryFactory;
import app.di.RetrofitConverterFactory;
import app.di.RestClientFactory;
import com.squareup.picasso.Picasso;
import retrofit2.Retrofit;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import in.norvano.android.gpstracker.network.CustomMapObjectDeserializer;
import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import in.norvano.android.gpstracker.network.DateTimeSerializer;
import in.norvano.android.gpstracker.network.ObjectJsonAdapter;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import network.NetworkInterceptor;
import network.NetworkInterceptorFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class AppComponentImpl implements AppComponent {
    /**
     * Go by the type parameters, not the field names: gsonProvider holds the OkHttpClient,
     * databaseProvider the Gson, retrofitProvider the ObjectJsonAdapter and serviceProvider the
     * Retrofit instance.
     */
    private Provider<NetworkInterceptor> preferencesProvider;

    private Provider<ERTH_GPSTrackerApplication> applicationProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<Gson> databaseProvider;

    private Provider<DateTimeDeserializer> dateTimeDeserializerProvider;

    private Provider<DateTimeSerializer> dateTimeSerializerProvider;

    private Provider<ObjectJsonAdapter> retrofitProvider;

    private Provider<CustomMapObjectDeserializer> customMapObjectDeserializerProvider;

    /**
     * Holds the RxJava2CallAdapterFactory; networkStatusProvider holds the ScalarsConverterFactory
     * and authRepositoryProvider the GsonConverterFactory, and all three go to the Retrofit
     * factory.
     */
    private Provider<RxJava2CallAdapterFactory> locationDaoProvider;

    private Provider<ScalarsConverterFactory> networkStatusProvider;

    private Provider<GsonConverterFactory> authRepositoryProvider;

    private Provider<Retrofit> serviceProvider;

    private Provider<OkHttpClient> gsonProvider;

    private Provider<Picasso> picassoProvider;

    /**
     * Only reached through Builder.build, which has already checked for an ApplicationModule and
     * filled in a default AppModule.
     */
    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because later factory calls read earlier fields as arguments; a provider
     * assigned after the line that passes it on would hand that factory null. Nothing is built
     * here, since each DoubleCheck waits for its first get().
     */
    private void initialize(final Builder builder) {
        DoubleCheck.provider(TrackerApplicationFactory.create(builder.appModule));
        this.applicationProvider = DoubleCheck.provider(TrackerApplicationFactory.create(builder.appModule));
        this.preferencesProvider = DoubleCheck.provider(NetworkInterceptorFactory.create());
        // Both are DoubleCheck-wrapped, so the client and getPreferences see the same interceptor
        // instance.
        this.gsonProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, preferencesProvider));
        this.dateTimeDeserializerProvider = DoubleCheck.provider(DateTimeDeserializerFactory.create(builder.networkModule));
        this.dateTimeSerializerProvider = DoubleCheck.provider(DateTimeSerializerFactory.create(builder.networkModule));
        this.retrofitProvider = DoubleCheck.provider(ObjectJsonAdapterFactory.create(builder.networkModule));
        this.customMapObjectDeserializerProvider = DoubleCheck.provider(CustomMapObjectDeserializerFactory.create(builder.networkModule));
        // The four type-adapter providers must be assigned above. The resulting single Gson is
        // returned by getDatabase and also handed to the converter factory.
        this.databaseProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule, dateTimeDeserializerProvider, dateTimeSerializerProvider, retrofitProvider, customMapObjectDeserializerProvider));
        this.authRepositoryProvider = DoubleCheck.provider(GsonConverterFactoryFactory.create(builder.networkModule, databaseProvider));
        this.networkStatusProvider = DoubleCheck.provider(RxCallAdapterFactoryFactory.create(builder.networkModule));
        this.locationDaoProvider = DoubleCheck.provider(RetrofitConverterFactory.create(builder.networkModule));
        // The first getApiService call therefore builds this whole chain, and later calls return
        // the cached service.
        this.serviceProvider = DoubleCheck.provider(RestClientFactory.create(builder.networkModule, gsonProvider, authRepositoryProvider, networkStatusProvider, locationDaoProvider));
        this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, serviceProvider));
        // Picasso is given only the AppModule and the application provider, so getPicasso does not
        // touch the network chain.
        this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(builder.networkModule, applicationProvider));
    }

    @Override
    public ERTH_GPSTrackerApplication getApplication() {
        return applicationProvider.get();
    }

    @Override
    public Picasso getPicasso() {
        return picassoProvider.get();
    }

    @Override
    public NetworkInterceptor getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public ApiService getApiService() {
        return apiServiceProvider.get();
    }

    @Override
    public Gson getDatabase() {
        return databaseProvider.get();
    }

    public static final class Builder {
        private AppModule networkModule;

        private ApplicationModule appModule;

        private Builder() {
        }

        /**
         * A missing ApplicationModule fails with IllegalStateException. A missing AppModule is
         * replaced by a new instance, so calling apiModule is optional.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new AppModule();
            }
            return new AppComponentImpl(this);
        }

        public Builder appModule(ApplicationModule appModule) {
            // checkNotNull throws NullPointerException here, so a null module fails at once rather
            // than at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Sets the value for the {@code networkModule} property.
         */
        public Builder apiModule(AppModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
