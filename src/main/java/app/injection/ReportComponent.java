/*
 * Builds the five presenter chains the report activity uses, on top of an AppComponent:
 * notification list, device search, group list, report and history playback. Each chain is a
 * repository or interactor made from its own module and the shared ApiServiceProvider, then a
 * presenter built from it. Both steps are DoubleCheck-wrapped, so each object is created once per
 * component on first use. The Builder defaults the NetworkModule and all five chain modules and
 * requires only the AppComponent. inject hands the presenters, user, Gson and app states to the
 * activity through setters whose names differ from the types they receive.
 */
package app.injection;

import api.ApiService;
import app.di.NotificationListInteractorFactory;
import app.di.AppStatesFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchInteractorFactory;
import app.di.DeviceSearchPresenterFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.ReportModule;
import app.di.ReportPresenterFactory;
import app.di.ReportRepositoryFactory;
import app.di.HistoryModule;
import app.di.PlaybackPresenterFactory;
import app.di.HistoryRepositoryFactory;
import app.di.UserFactory;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_ReportActivity;
import in.norvano.android.gpstracker.ReportActivityFieldSetters;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import repository.NotificationListRepository;
import repository.DeviceSearchRepository;
import interactor.GroupListInteractor;
import repository.HistoryRepository;
import interactor.ReportRepository;

public final class ReportComponent implements ReportInjector {
    private AppComponent appComponent;

    /**
     * Holds the DeviceSearchRepository from the DeviceSearchModule set as reportModule;
     * reportPresenterProvider holds the DeviceSearchPresenter built on it.
     */
    private Provider<DeviceSearchRepository> reportRepositoryProvider;

    /**
     * Holds the ReportPresenter, built on the ReportRepository in statsRepositoryProvider from the
     * ReportModule set as statsModule.
     */
    private Provider<ReportPresenter> statsPresenterProvider;

    private Provider<DeviceSearchPresenter> reportPresenterProvider;

    private ApiServiceProvider apiProvider;

    /**
     * Holds the GroupListPresenter, built on the GroupListInteractor in deviceRepositoryProvider
     * from the GroupListModule set as deviceModule.
     */
    private Provider<GroupListPresenter> deviceInteractorProvider;

    /**
     * Holds the PlaybackPresenter, built on the HistoryRepository in summaryRepositoryProvider
     * from the HistoryModule set as summaryModule.
     */
    private Provider<PlaybackPresenter> summaryPresenterProvider;

    private Provider<GroupListInteractor> deviceRepositoryProvider;

    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private Provider<ReportRepository> statsRepositoryProvider;

    private Provider<HistoryRepository> summaryRepositoryProvider;

    /**
     * Notification list chain, from the NotificationListModule set as storageModule.
     */
    private Provider<NotificationListRepository> repositoryProvider;

    private Provider<NotificationListPresenter> presenterProvider;

    private ReportComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * apiProvider is assigned before all five repositories, and each repository provider directly
     * before the presenter factory that reads it. Reordering would pass a null provider into a
     * factory.
     */
    private void initialize(final Builder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        // User and app states are given only the NetworkModule, so they do not depend on the API
        // service.
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        this.apiProvider = new ApiServiceProvider(builder.appComponent);
        this.repositoryProvider = DoubleCheck.provider(NotificationListInteractorFactory.create(builder.storageModule, apiProvider));
        this.presenterProvider = DoubleCheck.provider(NotificationListPresenterFactory.create(builder.storageModule, repositoryProvider));
        this.reportRepositoryProvider = DoubleCheck.provider(DeviceSearchInteractorFactory.create(builder.reportModule, apiProvider));
        this.reportPresenterProvider = DoubleCheck.provider(DeviceSearchPresenterFactory.create(builder.reportModule, reportRepositoryProvider));
        this.deviceRepositoryProvider = DoubleCheck.provider(GroupListInteractorFactory.create(builder.deviceModule, apiProvider));
        this.deviceInteractorProvider = DoubleCheck.provider(GroupListPresenterFactory.create(builder.deviceModule, deviceRepositoryProvider));
        this.statsRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(builder.statsModule, apiProvider));
        this.statsPresenterProvider = DoubleCheck.provider(ReportPresenterFactory.create(builder.statsModule, statsRepositoryProvider));
        this.summaryRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(builder.summaryModule, apiProvider));
        this.summaryPresenterProvider = DoubleCheck.provider(PlaybackPresenterFactory.create(builder.summaryModule, summaryRepositoryProvider));
        // Only injectReport reads this field.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_ReportActivity activity) {
        // Injecting two report activities from one component gives both the same five presenters,
        // because all of them are DoubleCheck-cached.
        injectReport(activity);
    }

    /**
     * Injects the provided instance type of {@link ERTH_ReportActivity}
     */
    private ERTH_ReportActivity injectReport(ERTH_ReportActivity instance) {
        // Filter helper gets the NotificationListPresenter, device helper the
        // DeviceSearchPresenter, page state the GroupListPresenter, table helper the
        // ReportPresenter and chart helper the PlaybackPresenter.
        ReportActivityFieldSetters.setFilterHelper(instance, presenterProvider.get());
        ReportActivityFieldSetters.setDeviceHelper(instance, reportPresenterProvider.get());
        ReportActivityFieldSetters.setPageState(instance, deviceInteractorProvider.get());
        ReportActivityFieldSetters.setTableHelper(instance, statsPresenterProvider.get());
        ReportActivityFieldSetters.setChartHelper(instance, summaryPresenterProvider.get());
        ReportActivityFieldSetters.setUser(instance, userProvider.get());
        // The progress handler slot takes the Gson from getDatabase, read on every injection. A
        // null result throws NullPointerException after the six earlier setters, leaving the
        // states unset.
        ReportActivityFieldSetters.setProgressHandler(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        ReportActivityFieldSetters.setStates(instance, appStatesProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private NotificationListModule storageModule;

        private DeviceSearchModule reportModule;

        private GroupListModule deviceModule;

        private ReportModule statsModule;

        private HistoryModule summaryModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The six modules fall back to new instances in turn. The AppComponent check runs last, so
         * a build with nothing set fills in the defaults and then throws IllegalStateException.
         */
        public ReportInjector build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (storageModule == null) {
                this.storageModule = new NotificationListModule();
            }
            if (reportModule == null) {
                this.reportModule = new DeviceSearchModule();
            }
            if (deviceModule == null) {
                this.deviceModule = new GroupListModule();
            }
            if (statsModule == null) {
                this.statsModule = new ReportModule();
            }
            if (summaryModule == null) {
                this.summaryModule = new HistoryModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ReportComponent(this);
        }

        /**
         * Sets the value for the {@code reportModule} property.
         */
        public Builder reportModule(DeviceSearchModule reportModule) {
            this.reportModule = Preconditions.checkNotNull(reportModule);
            return this;
        }

        /**
         * Sets the value for the {@code deviceModule} property.
         */
        public Builder deviceModule(GroupListModule deviceModule) {
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            return this;
        }

        /**
         * Sets the value for the {@code storageModule} property.
         */
        public Builder storageModule(NotificationListModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        /**
         * Sets the value for the {@code statsModule} property.
         */
        public Builder statsModule(ReportModule statsModule) {
            this.statsModule = Preconditions.checkNotNull(statsModule);
            return this;
        }

        /**
         * Sets the value for the {@code summaryModule} property.
         */
        public Builder summaryModule(HistoryModule summaryModule) {
            this.summaryModule = Preconditions.checkNotNull(summaryModule);
            return this;
        }

        /**
         * checkNotNull rejects null here with NullPointerException.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Sets the value for the {@code networkModule} property.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    /**
     * Shared by all five repository factories. Each get() asks the AppComponent afresh and throws
     * NullPointerException on null.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
