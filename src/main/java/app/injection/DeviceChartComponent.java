/*
 * Builds the object graph for ERTH_DeviceChartActivity, which receives four presenters plus the
 * user, app states and database. The builder holds five modules, each given a default when unset,
 * and a required AppComponent. initialize() creates one shared API-service provider and four
 * independent repository-to-presenter chains, one per feature module, each wrapped in DoubleCheck.
 * The injection method draws one presenter from each chain, so within one component every chain's
 * objects are built on first use and reused afterwards.
 */
package app.injection;

import repository.DeviceSearchRepository;
import interactor.GroupListInteractor;
import repository.HistoryRepository;
import interactor.ReportRepository;
import app.di.AppStatesFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.DeviceSearchInteractorFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.HistoryRepositoryFactory;
import app.di.NetworkModule;
import app.di.PlaybackPresenterFactory;
import app.di.ReportModule;
import app.di.ReportPresenterFactory;
import app.di.ReportRepositoryFactory;
import app.di.HistoryModule;
import app.di.UserFactory;
import api.ApiService;
import in.norvano.android.gpstracker.DeviceChartActivityInjector;
import in.norvano.android.gpstracker.ERTH_DeviceChartActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DeviceChartComponent implements DeviceChartInjector
{
    private AppComponent appComponent;
    /**
     * Shared by all four repository factories; each get() asks the AppComponent for the API
     * service and throws NullPointerException if it returns null.
     */
    private DeviceChartComponentProvider clientProvider;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private Provider<DeviceSearchRepository> repositoryProvider;
    private Provider<DeviceSearchPresenter> presenterProvider;
     /**
      * This field and chartPresenterProvider form the GroupListModule chain. repositoryProvider
      * and presenterProvider use DeviceSearchModule, chartDataRepositoryProvider and
      * chartDataPresenterProvider use ReportModule, and sensorRepositoryProvider and
      * sensorPresenterProvider use HistoryModule.
      */
     private Provider<GroupListInteractor> chartRepositoryProvider;
     private Provider<HistoryRepository> sensorRepositoryProvider;
    private Provider<ReportRepository> chartDataRepositoryProvider;
    private Provider<GroupListPresenter> chartPresenterProvider;
    private Provider<PlaybackPresenter> sensorPresenterProvider;
    private Provider<ReportPresenter> chartDataPresenterProvider;

    private DeviceChartComponent(DeviceChartComponentBuilder builder) {
        initialize(builder);
    }

    public static DeviceChartComponentBuilder builder() {
        return new DeviceChartComponentBuilder();
    }

    /**
     * The four chains do not depend on each other and could be moved as whole pairs. Inside each
     * pair the repository provider must be assigned first, because the presenter factory captures
     * that field's current value; swapping them would hand a null provider to the presenter
     * factory.
     */
    private void initialize(final DeviceChartComponentBuilder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new DeviceChartComponentProvider(builder.appComponent);
        this.repositoryProvider =
                DoubleCheck.provider(
                        DeviceSearchInteractorFactory.create(builder.userModule,  clientProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        DeviceSearchPresenterFactory.create(builder.userModule,  repositoryProvider));

        // GroupListModule chain: the cached interactor provider feeds GroupListPresenterFactory.
        this.chartRepositoryProvider =
                DoubleCheck.provider(
                        GroupListInteractorFactory.create(builder.statusModule,  clientProvider));
        this.chartPresenterProvider =
                DoubleCheck.provider(
                        GroupListPresenterFactory.create(builder.statusModule,  chartRepositoryProvider));

        // ReportModule chain, built from the same shared client provider.
        this.chartDataRepositoryProvider =
                DoubleCheck.provider(
                        ReportRepositoryFactory.create(builder.chartModule,  clientProvider));
        this.chartDataPresenterProvider =
                DoubleCheck.provider(
                        ReportPresenterFactory.create(builder.chartModule,  chartDataRepositoryProvider));

        // HistoryModule chain, whose presenter is a PlaybackPresenter.
        this.sensorRepositoryProvider =
                DoubleCheck.provider(
                        HistoryRepositoryFactory.create(builder.sensorModule,  clientProvider));
        this.sensorPresenterProvider =
                DoubleCheck.provider(
                        PlaybackPresenterFactory.create(builder.sensorModule,  sensorRepositoryProvider));

        this.appComponent = builder.appComponent;
    }

    /**
     * Each setter receives a presenter from a different chain: setChartAdapter gets the
     * DeviceSearchPresenter, setChartCallback the GroupListPresenter, setChartPresenter the
     * ReportPresenter and setChartHelper the PlaybackPresenter. Because every provider is cached,
     * a second activity injected by the same component gets the same four presenters. The database
     * comes from the AppComponent on each call, and a null result throws NullPointerException.
     */
    private ERTH_DeviceChartActivity injectDeviceChartActivity(ERTH_DeviceChartActivity instance) {
        DeviceChartActivityInjector.setChartAdapter(instance, presenterProvider.get());
        DeviceChartActivityInjector.setChartCallback(instance, chartPresenterProvider.get());
        DeviceChartActivityInjector.setChartPresenter(instance, chartDataPresenterProvider.get());
        DeviceChartActivityInjector.setChartHelper(instance, sensorPresenterProvider.get());
        DeviceChartActivityInjector.setUser(instance, this.userProvider.get());
        DeviceChartActivityInjector.setRepository(instance, Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        DeviceChartActivityInjector.setAppStates(instance, appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(ERTH_DeviceChartActivity instance) {
        // The activity is filled in place; the returned reference is ignored.
        injectDeviceChartActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class DeviceChartComponentProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        DeviceChartComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setter names follow the field names rather than the module types; for example,
     * setStatusModule takes a GroupListModule and setSensorModule takes a HistoryModule.
     */
    public static final class DeviceChartComponentBuilder {
        private NetworkModule appModule;
        private DeviceSearchModule userModule;
        private GroupListModule statusModule;
        private ReportModule chartModule;
        private HistoryModule sensorModule;
        private AppComponent appComponent;

        private DeviceChartComponentBuilder() {
        }

        public DeviceChartComponentBuilder setAppModule(NetworkModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public DeviceChartComponentBuilder setUserModule(DeviceSearchModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public DeviceChartComponentBuilder setStatusModule(GroupListModule statusModule) {
            this.statusModule = Preconditions.checkNotNull(statusModule);
            return this;
        }

        public DeviceChartComponentBuilder setChartModule(ReportModule chartModule) {
            this.chartModule = Preconditions.checkNotNull(chartModule);
            return this;
        }

        public DeviceChartComponentBuilder setSensorModule(HistoryModule sensorModule) {
            this.sensorModule = Preconditions.checkNotNull(sensorModule);
            return this;
        }

        public DeviceChartComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only the AppComponent is mandatory. A builder given just setAppComponent(c) builds with
         * five fresh default modules. Omitting it throws IllegalStateException after the defaults
         * are written, so a reused builder keeps those defaults.
         */
        public DeviceChartInjector build() {
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            if (userModule == null) {
                this.userModule = new DeviceSearchModule();
            }
            if (statusModule == null) {
                this.statusModule = new GroupListModule();
            }
            if (chartModule == null) {
                this.chartModule = new ReportModule();
            }
            if (sensorModule == null) {
                this.sensorModule = new HistoryModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DeviceChartComponent(this);
        }
    }
}
