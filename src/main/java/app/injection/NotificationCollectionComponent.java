/*
 * Builds the three presenter chains the notification collection activity needs, on top of an
 * AppComponent. The chains are a notification list chain, a single-notification chain and a
 * calendar chain backed by a GeoModel. Each chain is a repository or model made from its module
 * and the shared ApiServiceProvider, then a presenter built from it; both steps are
 * DoubleCheck-wrapped. The Builder defaults all four modules and requires the AppComponent. inject
 * then pushes the three presenters, the user, the Gson and the app states into the activity.
 */
package app.injection;

import api.ApiService;
import app.di.NotificationListInteractorFactory;
import app.di.AppStatesFactory;
import app.di.CalendarPresenterFactory;
import app.di.GeoModelFactory;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.NotificationModule;
import app.di.NotificationPresenterFactory;
import app.di.NotificationInteractorFactory;
import app.di.UserFactory;
import app.di.CalendarModule;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_NotificationCollectionActivity;
import in.norvano.android.gpstracker.NotificationCollectionActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import presenter.CalendarPresenter;
import presenter.NotificationListPresenter;
import presenter.NotificationPresenter;
import repository.NotificationListRepository;
import repository.GeoModel;
import repository.NotificationRepository;

public final class NotificationCollectionComponent implements NotificationCollectionInjector {
    private AppComponent appComponent;

    private Provider<NotificationListRepository> repositoryProvider;

    private Provider<NotificationListPresenter> presenterProvider;

    private ApiServiceProvider apiProvider;

    /**
     * Holds the NotificationPresenter, whose chain comes from the NotificationModule set as
     * mapModule.
     */
    private Provider<NotificationPresenter> serviceProvider;

    private Provider<NotificationRepository> serviceRepositoryProvider;

    /**
     * Holds the CalendarPresenter, built on the GeoModel in deviceRepositoryProvider from the
     * CalendarModule set as utilsModule.
     */
    private Provider<CalendarPresenter> deviceInteractorProvider;

    private Provider<GeoModel> deviceRepositoryProvider;

    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private NotificationCollectionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * User and app states need only the NetworkModule. All three chains read apiProvider, so it is
     * assigned before them, and in each chain the repository provider comes before the presenter
     * factory that reads it.
     */
    private void initialize(final Builder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        this.apiProvider = new ApiServiceProvider(builder.appComponent);
        this.repositoryProvider = DoubleCheck.provider(NotificationListInteractorFactory.create(builder.storageModule, apiProvider));
        this.presenterProvider = DoubleCheck.provider(NotificationListPresenterFactory.create(builder.storageModule, repositoryProvider));
        this.serviceRepositoryProvider = DoubleCheck.provider(NotificationInteractorFactory.create(builder.mapModule, apiProvider));
        this.serviceProvider = DoubleCheck.provider(NotificationPresenterFactory.create(builder.mapModule, serviceRepositoryProvider));
        this.deviceRepositoryProvider = DoubleCheck.provider(GeoModelFactory.create(builder.utilsModule, apiProvider));
        this.deviceInteractorProvider = DoubleCheck.provider(CalendarPresenterFactory.create(builder.utilsModule, deviceRepositoryProvider));
        // Only the injector reads this field, so it can be assigned after the providers.
        this.appComponent = builder.appComponent;
    }

    /**
     * Injecting a second activity with the same component reuses the same presenters, user and app
     * states, because every provider here except apiProvider is DoubleCheck-wrapped.
     */
    @Override
    public void inject(ERTH_NotificationCollectionActivity activity) {
        injectNotificationCollection(activity);
    }

    /**
     * Injects the provided instance type of
     * {@link ERTH_NotificationCollectionActivity}
     */
    private ERTH_NotificationCollectionActivity injectNotificationCollection(ERTH_NotificationCollectionActivity instance) {
        // The notifier slot gets the list presenter and the notification store slot gets the
        // single-notification presenter; the presenter slot below gets the CalendarPresenter.
        NotificationCollectionActivityInjector.setNotifier(instance, presenterProvider.get());
        NotificationCollectionActivityInjector.setNotificationStore(instance, serviceProvider.get());
        NotificationCollectionActivityInjector.setPresenter(instance, deviceInteractorProvider.get());
        NotificationCollectionActivityInjector.setUser(instance, userProvider.get());
        // getDatabase is called on every injection. A null result throws NullPointerException with
        // the four earlier setters applied and the app states still unset.
        NotificationCollectionActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        NotificationCollectionActivityInjector.setAppStates(instance, appStatesProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private NotificationListModule storageModule;

        private NotificationModule mapModule;

        private CalendarModule utilsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each unset module becomes a new instance, so a build with only appComponent uses default
         * modules. The AppComponent check runs last and throws IllegalStateException.
         */
        public NotificationCollectionInjector build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (storageModule == null) {
                this.storageModule = new NotificationListModule();
            }
            if (mapModule == null) {
                this.mapModule = new NotificationModule();
            }
            if (utilsModule == null) {
                this.utilsModule = new CalendarModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NotificationCollectionComponent(this);
        }

        /**
         * Sets the value for the {@code utilsModule} property.
         */
        public Builder utilsModule(CalendarModule utilsModule) {
            this.utilsModule = Preconditions.checkNotNull(utilsModule);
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
         * Sets the value for the {@code mapModule} property.
         */
        public Builder mapModule(NotificationModule mapModule) {
            this.mapModule = Preconditions.checkNotNull(mapModule);
            return this;
        }

        /**
         * Required before build; checkNotNull rejects null here with NullPointerException.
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
     * Shared by all three chains. Each get() asks the AppComponent anew, and this class holds no
     * instance.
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
