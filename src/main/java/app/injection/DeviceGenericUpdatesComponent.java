package app.injection;

import app.data.ChartRepository;
import app.data.DeviceRepository;
import app.data.GeoModel;
import app.data.GeofenceListInteractor;
import app.data.UpdatesRepository;
import app.di.AppStatesFactory;
import app.di.CalendarPresenterFactory;
import app.di.ChartRepositoryFactory;
import app.di.DeviceModule;
import app.di.DeviceRepositoryFactory;
import app.di.DevicePresenterFactory;
import app.di.FeatureModule;
import app.di.GeoModelFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.InteractorModule;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.PermissionPresenterFactory;
import app.di.UpdatesModule;
import app.di.UpdatesRepositoryFactory;
import app.di.UserFactory;
import api.ApiService;
import in.norvano.android.gpstracker.DeviceGenericUpdatesActivityInjector;
import in.norvano.android.gpstracker.ERTH_DeviceGenericUpdatesActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CalendarPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

/**
 * Builds the set of presenters injected into the generic updates activity, each from its own
 * module and all sharing one API provider.
 */
public final class DeviceGenericUpdatesComponent implements DeviceGenericUpdatesInjector
{
    /**
     * Field names do not match their types here: for example interactorProvider holds a
     * DevicePresenter and deviceRepositoryProvider a GeofenceListInteractor; go by the type.
     */
    private AppComponent appComponent;
    private DeviceUpdatesComponentProvider clientProvider;
    private gc.a_2<User> userProvider;
    private gc.a_2<AppStates> appStatesProvider;
    private gc.a_2<DeviceRepository> repositoryProvider;
    private gc.a_2<DevicePresenter> interactorProvider;
     private gc.a_2<UpdatesRepository> updatesRepositoryProvider;
     private gc.a_2<PermissionPresenter> updatesInteractorProvider;
    private gc.a_2<GeofenceListInteractor> deviceRepositoryProvider;
    private gc.a_2<GeofenceListPresenter> deviceInteractorProvider;
    private gc.a_2<ChartRepository> chartRepositoryProvider;
    private gc.a_2<NotificationListPresenter> chartInteractorProvider;
    private gc.a_2<CalendarPresenter> mapPresenterProvider;
    private gc.a_2<GeoModel> mapRepositoryProvider;

    private DeviceGenericUpdatesComponent(DeviceGenericUpdatesComponentBuilder builder) {
        initialize(builder);
    }

    public static DeviceGenericUpdatesComponentBuilder builder() {
        return new DeviceGenericUpdatesComponentBuilder();
    }

    /**
     * Each presenter provider is created right after the repository or interactor provider it
     * takes, and all of them after the API provider; moving a line above its input passes a null
     * provider into the factory.
     */
    private void initialize(final DeviceGenericUpdatesComponentBuilder builder)
    {
        this.userProvider = ma.a_2.a(UserFactory.create(builder.appModule));
        this.appStatesProvider = ma.a_2.a(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new DeviceUpdatesComponentProvider(builder.appComponent);
        this.repositoryProvider =
                ma.a_2.a(
                        DeviceRepositoryFactory.create(builder.deviceModule,  clientProvider));
        this.interactorProvider =
                ma.a_2.a(
                        DevicePresenterFactory.create(builder.deviceModule,  repositoryProvider));
        this.deviceRepositoryProvider =
                ma.a_2.a(
                        GeofenceListInteractorFactory.create(builder.updatesModule,  clientProvider));
        this.deviceInteractorProvider =
                ma.a_2.a(
                        GeofenceListPresenterFactory.create(builder.updatesModule, deviceRepositoryProvider));
        // Notification list pair, both built from the module set as repositoryModule.
        this.chartRepositoryProvider = ma.a_2.a(ChartRepositoryFactory.create(builder.repositoryModule, clientProvider));
        this.chartInteractorProvider = ma.a_2.a(NotificationListPresenterFactory.create(builder.repositoryModule, chartRepositoryProvider));
                // Permission presenter pair, built from the interactor module.
                this.updatesRepositoryProvider = ma.a_2.a(UpdatesRepositoryFactory
                        .create(builder.interactorModule, clientProvider)
                );
                this.updatesInteractorProvider = ma.a_2.a(PermissionPresenterFactory
                        .create(builder.interactorModule, updatesRepositoryProvider));

        // Map pair uses the same feature module as the calendar screen, but these are separate
        // cached providers, so instances are not shared with that component.
        this.mapRepositoryProvider = ma.a_2.a(GeoModelFactory.create(builder.featureModule, clientProvider));
        this.mapPresenterProvider = ma.a_2.a(CalendarPresenterFactory.create(builder.featureModule, mapRepositoryProvider));

        this.appComponent = builder.appComponent;
    }

    /**
     * The setter names differ from what is passed: setRepository gets the notification list
     * presenter and setGson gets the database.
     */
    private ERTH_DeviceGenericUpdatesActivity injectDeviceGenericUpdatesActivity(ERTH_DeviceGenericUpdatesActivity instance) {
        DeviceGenericUpdatesActivityInjector.setInteractor(instance, interactorProvider.get());
        DeviceGenericUpdatesActivityInjector.setRouter(instance, deviceInteractorProvider.get());
        DeviceGenericUpdatesActivityInjector.setRepository(instance, chartInteractorProvider.get());
        DeviceGenericUpdatesActivityInjector.setDataSource(instance, updatesInteractorProvider.get());
        DeviceGenericUpdatesActivityInjector.setPresenter(instance, mapPresenterProvider.get());
        DeviceGenericUpdatesActivityInjector.setUser(instance, userProvider.get());
        DeviceGenericUpdatesActivityInjector.setStates(instance, appStatesProvider.get());
        DeviceGenericUpdatesActivityInjector.setGson(instance, ma.b_2.b(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(ERTH_DeviceGenericUpdatesActivity instance) {
        injectDeviceGenericUpdatesActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class DeviceUpdatesComponentProvider implements gc.a_2<ApiService> {

        private final AppComponent appComponent;

        DeviceUpdatesComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return ma.b_2.b(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * All six modules default to new instances when unset; only the app component must be
     * supplied.
     */
    public static final class DeviceGenericUpdatesComponentBuilder {
        private NetworkModule appModule;
        private DeviceModule deviceModule;
        private UpdatesModule updatesModule;
        private NotificationListModule repositoryModule;
         private InteractorModule interactorModule;
        private FeatureModule featureModule;
        private AppComponent appComponent;

        private DeviceGenericUpdatesComponentBuilder() {
        }

        public DeviceGenericUpdatesComponentBuilder setAppModule(NetworkModule appModule) {
            this.appModule = ma.b_2.a(appModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setDeviceModule(DeviceModule deviceModule) {
            this.deviceModule = ma.b_2.a(deviceModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setUpdatesModule(UpdatesModule updatesModule) {
            this.updatesModule = ma.b_2.a(updatesModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setRepositoryModule(NotificationListModule repositoryModule) {
            this.repositoryModule = ma.b_2.a(repositoryModule);
            return this;
        }

         public DeviceGenericUpdatesComponentBuilder setInteractorModule(InteractorModule interactorModule) {
         this.interactorModule = ma.b_2.a(interactorModule);
         return this;
         }

        public DeviceGenericUpdatesComponentBuilder setFeatureModule(FeatureModule featureModule) {
            this.featureModule = ma.b_2.a(featureModule);
            return this;
        }

        public DeviceGenericUpdatesComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = ma.b_2.a(appComponent);
            return this;
        }

        public DeviceGenericUpdatesInjector build() {
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            if (deviceModule == null) {
                this.deviceModule = new DeviceModule();
            }
            if (updatesModule == null) {
                this.updatesModule = new UpdatesModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new NotificationListModule();
            }
             if (interactorModule == null) {
                 this.interactorModule = new InteractorModule();
             }
            if (featureModule == null) {
                this.featureModule = new FeatureModule();
            }
            // Thrown only after every module default is applied.
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DeviceGenericUpdatesComponent(this);
        }
    }
}
