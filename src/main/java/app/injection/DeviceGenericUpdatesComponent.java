/*
 * Builds the object graph for ERTH_DeviceGenericUpdatesActivity: five presenters, the user, app
 * states and the AppComponent's database. The builder collects six modules, each given a default
 * when unset, and a required AppComponent. initialize() creates one API-service provider and, from
 * it, five repository-to-presenter chains, each tied to one module and cached with DoubleCheck.
 * The injection method fills the activity from those chains and asks the AppComponent for the
 * database on every call.
 */
package app.injection;

import repository.NotificationListRepository;
import interactor.DeviceInteractor;
import repository.GeoModel;
import interactor.GeofenceListInteractor;
import repository.PermissionRepository;
import app.di.AppStatesFactory;
import app.di.CalendarPresenterFactory;
import app.di.NotificationListInteractorFactory;
import app.di.DeviceModule;
import app.di.DeviceStateInteractorFactory;
import app.di.DevicePresenterFactory;
import app.di.CalendarModule;
import app.di.GeoModelFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.PermissionModule;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.PermissionPresenterFactory;
import app.di.GeofenceListModule;
import app.di.PermissionRepositoryFactory;
import app.di.UserFactory;
import api.ApiService;
import in.norvano.android.gpstracker.ERTH_DeviceGenericUpdatesActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CalendarPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DeviceGenericUpdatesComponent implements DeviceGenericUpdatesInjector
{
    private AppComponent appComponent;
    /**
     * The single ApiService source passed to all five repository factories; it asks the
     * AppComponent afresh on every get().
     */
    private DeviceUpdatesComponentProvider clientProvider;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Providers come in repository/presenter pairs: repositoryProvider/interactorProvider
     * (DeviceModule), deviceRepositoryProvider/deviceInteractorProvider (GeofenceListModule),
     * chartRepositoryProvider/chartInteractorProvider (NotificationListModule),
     * updatesRepositoryProvider/updatesInteractorProvider (PermissionModule) and
     * mapRepositoryProvider/mapPresenterProvider (CalendarModule).
     */
    private Provider<DeviceInteractor> repositoryProvider;
    private Provider<DevicePresenter> interactorProvider;
     private Provider<PermissionRepository> updatesRepositoryProvider;
     private Provider<PermissionPresenter> updatesInteractorProvider;
    private Provider<GeofenceListInteractor> deviceRepositoryProvider;
    private Provider<GeofenceListPresenter> deviceInteractorProvider;
    private Provider<NotificationListRepository> chartRepositoryProvider;
    private Provider<NotificationListPresenter> chartInteractorProvider;
    private Provider<CalendarPresenter> mapPresenterProvider;
    private Provider<GeoModel> mapRepositoryProvider;

    private DeviceGenericUpdatesComponent(DeviceGenericUpdatesComponentBuilder builder) {
        initialize(builder);
    }

    public static DeviceGenericUpdatesComponentBuilder builder() {
        return new DeviceGenericUpdatesComponentBuilder();
    }

    /**
     * Within each pair the repository provider is assigned before the presenter provider, since
     * the presenter factory captures the field value at this moment and would otherwise receive
     * null. The pairs are independent of one another, so their relative order has no effect.
     */
    private void initialize(final DeviceGenericUpdatesComponentBuilder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new DeviceUpdatesComponentProvider(builder.appComponent);
        this.repositoryProvider =
                DoubleCheck.provider(
                        DeviceStateInteractorFactory.create(builder.deviceModule,  clientProvider));
        this.interactorProvider =
                DoubleCheck.provider(
                        DevicePresenterFactory.create(builder.deviceModule,  repositoryProvider));
        // GeofenceListModule chain, reached through builder.updatesModule.
        this.deviceRepositoryProvider =
                DoubleCheck.provider(
                        GeofenceListInteractorFactory.create(builder.updatesModule,  clientProvider));
        this.deviceInteractorProvider =
                DoubleCheck.provider(
                        GeofenceListPresenterFactory.create(builder.updatesModule, deviceRepositoryProvider));
        // NotificationListModule chain, reached through builder.repositoryModule; the interactor
        // factory's result is typed as NotificationListRepository.
        this.chartRepositoryProvider = DoubleCheck.provider(NotificationListInteractorFactory.create(builder.repositoryModule, clientProvider));
        this.chartInteractorProvider = DoubleCheck.provider(NotificationListPresenterFactory.create(builder.repositoryModule, chartRepositoryProvider));
                // PermissionModule chain, reached through builder.interactorModule.
                this.updatesRepositoryProvider = DoubleCheck.provider(PermissionRepositoryFactory
                        .create(builder.interactorModule, clientProvider)
                );
                this.updatesInteractorProvider = DoubleCheck.provider(PermissionPresenterFactory
                        .create(builder.interactorModule, updatesRepositoryProvider));

        // CalendarModule chain, with the same GeoModel-to-CalendarPresenter wiring as
        // CalendarCollectionComponent but its own cached instances.
        this.mapRepositoryProvider = DoubleCheck.provider(GeoModelFactory.create(builder.featureModule, clientProvider));
        this.mapPresenterProvider = DoubleCheck.provider(CalendarPresenterFactory.create(builder.featureModule, mapRepositoryProvider));

        this.appComponent = builder.appComponent;
    }

    /**
     * Called by fully qualified name because the unqualified DeviceGenericUpdatesInjector in this
     * package is the interface this class implements. setInteractor gets the DevicePresenter,
     * setRouter the GeofenceListPresenter, setRepository the NotificationListPresenter and
     * setDataSource the PermissionPresenter. setPresenter gets the CalendarPresenter, and setGson
     * gets the AppComponent's database, which throws NullPointerException if null. The first
     * injection builds all five chains.
     */
    private ERTH_DeviceGenericUpdatesActivity injectDeviceGenericUpdatesActivity(ERTH_DeviceGenericUpdatesActivity instance) {
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setInteractor(instance, interactorProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setRouter(instance, deviceInteractorProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setRepository(instance, chartInteractorProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setDataSource(instance, updatesInteractorProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setPresenter(instance, mapPresenterProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setUser(instance, userProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setStates(instance, appStatesProvider.get());
        in.norvano.android.gpstracker.DeviceGenericUpdatesInjector.setGson(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(ERTH_DeviceGenericUpdatesActivity instance) {
        // Fills the activity in place; the returned reference is dropped.
        injectDeviceGenericUpdatesActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class DeviceUpdatesComponentProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        DeviceUpdatesComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Builder fields are named by role, not type: updatesModule is a GeofenceListModule,
     * repositoryModule a NotificationListModule, interactorModule a PermissionModule and
     * featureModule a CalendarModule.
     */
    public static final class DeviceGenericUpdatesComponentBuilder {
        private NetworkModule appModule;
        private DeviceModule deviceModule;
        private GeofenceListModule updatesModule;
        private NotificationListModule repositoryModule;
         private PermissionModule interactorModule;
        private CalendarModule featureModule;
        private AppComponent appComponent;

        private DeviceGenericUpdatesComponentBuilder() {
        }

        public DeviceGenericUpdatesComponentBuilder setAppModule(NetworkModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setDeviceModule(DeviceModule deviceModule) {
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setUpdatesModule(GeofenceListModule updatesModule) {
            this.updatesModule = Preconditions.checkNotNull(updatesModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setRepositoryModule(NotificationListModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

         public DeviceGenericUpdatesComponentBuilder setInteractorModule(PermissionModule interactorModule) {
         this.interactorModule = Preconditions.checkNotNull(interactorModule);
         return this;
         }

        public DeviceGenericUpdatesComponentBuilder setFeatureModule(CalendarModule featureModule) {
            this.featureModule = Preconditions.checkNotNull(featureModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only setAppComponent is required; for instance, builder().setAppComponent(c).build()
         * creates six default modules. Leaving the AppComponent out throws IllegalStateException,
         * but the defaults already written stay in this builder.
         */
        public DeviceGenericUpdatesInjector build() {
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            if (deviceModule == null) {
                this.deviceModule = new DeviceModule();
            }
            if (updatesModule == null) {
                this.updatesModule = new GeofenceListModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new NotificationListModule();
            }
             if (interactorModule == null) {
                 this.interactorModule = new PermissionModule();
             }
            if (featureModule == null) {
                this.featureModule = new CalendarModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DeviceGenericUpdatesComponent(this);
        }
    }
}
