/*
 * Builds the geofence collection activity's dependencies as three parallel chains, each starting
 * from the app component's ApiService: list interactor to list presenter, edit interactor to edit
 * presenter, and GeoModel to CalendarPresenter. The user and app states come from the network
 * module. initialize links the providers once, and each one makes its object on the first get()
 * and reuses it afterwards. inject passes the three presenters, the user, the getDatabase() value
 * and the states to the activity through static setters.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.CalendarModule;
import app.di.GeofenceListModule;
import app.di.CalendarPresenterFactory;
import app.di.GeoModelFactory;
import app.di.GeofenceEditInteractorFactory;
import app.di.GeofenceEditModule;
import app.di.GeofenceEditPresenterFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_GeofenceCollectionActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import repository.GeoModel;
import interactor.GeofenceEditInteractor;
import interactor.GeofenceListInteractor;
import javax.inject.Provider;
import presenter.CalendarPresenter;
import presenter.GeofenceEditPresenter;
import presenter.GeofenceListPresenter;

/**
 * Component that injects the dependencies of {@link ERTH_GeofenceCollectionActivity}.
 */
public final class GeofenceCollectionComponent implements GeofenceCollectionInjector
{
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private ContextProvider contextProvider;

    /**
     * Supplies the GeofenceListInteractor that repositoryProvider's presenter is built on.
     */
    private Provider<GeofenceListInteractor> presenterProvider;

    private Provider<GeofenceListPresenter> repositoryProvider;

    private Provider<GeofenceEditInteractor> dataProvider;

    private Provider<GeofenceEditPresenter> serviceProvider;

    /**
     * Supplies the GeoModel built from the ApiService through the calendar module;
     * geofenceRepositoryProvider depends on it.
     */
    private Provider<GeoModel> geofenceProvider;

    /**
     * Supplies the CalendarPresenter, which the activity receives through setAdapterSource.
     */
    private Provider<CalendarPresenter> geofenceRepositoryProvider;

    private AppComponent appComponent;

    private GeofenceCollectionComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Each presenter provider is created after the provider it receives, because the factory keeps
     * that reference. All three chains share contextProvider, so all three draw on the same app
     * component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        this.contextProvider = new ContextProvider(builder.appComponent);


        this.presenterProvider = DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.presenterModule, contextProvider));


        this.repositoryProvider = DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.presenterModule, presenterProvider));

        this.dataProvider = DoubleCheck.provider(GeofenceEditInteractorFactory.create(builder.repositoryModule, contextProvider));


        this.serviceProvider = DoubleCheck.provider(GeofenceEditPresenterFactory.create(builder.repositoryModule, dataProvider));

        // geofenceModule is a CalendarModule; it is passed to both the GeoModel and the
        // CalendarPresenter factories.
        this.geofenceProvider = DoubleCheck.provider(GeoModelFactory.create(builder.geofenceModule, contextProvider));


        this.geofenceRepositoryProvider = DoubleCheck.provider(CalendarPresenterFactory.create(builder.geofenceModule, geofenceProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_GeofenceCollectionActivity activity)
    {
        injectGeofenceCollectionActivity(activity);
    }

    /**
     * The setter names do not match the field names. The list presenter goes to setListProvider,
     * the edit presenter to setGeofenceProvider and the calendar presenter to setAdapterSource. A
     * second inject on this component hands over the same cached objects.
     */
    private ERTH_GeofenceCollectionActivity injectGeofenceCollectionActivity(ERTH_GeofenceCollectionActivity instance)
    {
        in.norvano.android.gpstracker.GeofenceCollectionInjector.setListProvider(instance, repositoryProvider.get());

        in.norvano.android.gpstracker.GeofenceCollectionInjector.setGeofenceProvider(instance, serviceProvider.get());

        in.norvano.android.gpstracker.GeofenceCollectionInjector.setAdapterSource(instance, geofenceRepositoryProvider.get());

        in.norvano.android.gpstracker.GeofenceCollectionInjector.setUser(instance, userProvider.get());

        // If getDatabase() returns null, this throws NullPointerException with the message given.
        // By then the three presenters and the user have already been set on the activity.
        in.norvano.android.gpstracker.GeofenceCollectionInjector.setJsonParser(instance,
                                                         Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        in.norvano.android.gpstracker.GeofenceCollectionInjector.setStates(instance, appStatesProvider.get());
        return instance;
    }

    /**
     * Builder for {@link GeofenceCollectionComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        /**
         * Holds the GeofenceListModule passed to both list factories; it stays null until set or
         * until build() supplies a default.
         */
        private GeofenceListModule presenterModule;

        private GeofenceEditModule repositoryModule;

        private CalendarModule geofenceModule;

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder presenterModule(GeofenceListModule presenterModule)
        {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder repositoryModule(GeofenceEditModule repositoryModule)
        {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder geofenceModule(CalendarModule geofenceModule)
        {
            this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule)
        {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Returns the concrete GeofenceCollectionComponent, not just the injector interface.
         * Missing modules are replaced with new instances that stay in this builder.
         */
        public GeofenceCollectionComponent build()
        {
            if (presenterModule == null)
            {
                this.presenterModule = new GeofenceListModule();
            }
            if (repositoryModule == null)
            {
                this.repositoryModule = new GeofenceEditModule();
            }
            if (geofenceModule == null)
            {
                this.geofenceModule = new CalendarModule();
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            // The app component has no default; without it build() throws IllegalStateException,
            // and the message names AppComponent.
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GeofenceCollectionComponent(this);
        }
    }

    /**
     * Supplies the ApiService exposed by the app component.
     */
    private static class ContextProvider implements Provider<ApiService>
    {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get()
        {
            // Not cached: each call asks the app component for its ApiService, and a null result
            // throws NullPointerException.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
