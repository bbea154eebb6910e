/*
 * Builds the dependency graph for ERTH_UserActivity: thirteen presenters, each over its own
 * repository, plus user, app states and preferences. Builder collects a SessionModule, thirteen
 * feature modules and a required AppComponent; build() fills in any module left unset and passes
 * itself to initialize. initialize gives every repository factory the same API service provider
 * and every presenter factory its matching repository provider. It wraps each one in DoubleCheck,
 * so each object is made at most once per component. inject must follow build; it reads the cached
 * presenters and session values and fetches preferences from the app component on each call.
 */
package app.injection;

import api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.AttributeModule;
import di.AttributeModule_ProvidePresenterFactory;
import di.AttributeModule_ProvideRepositoryFactory;
import di.CategoryModule;
import di.CategoryModule_ProvidePresenterFactory;
import di.CategoryModule_ProvideRepositoryFactory;
import di.DeviceModule;
import di.DeviceModule_ProvidePresenterFactory;
import di.DeviceModule_ProvideRepositoryFactory;
import di.DriverModule;
import di.DriverModule_ProvidePresenterFactory;
import di.DriverModule_ProvideRepositoryFactory;
import di.EmployeeModule;
import di.EmployeeModule_ProvidePresenterFactory;
import di.EmployeeModule_ProvideRepositoryFactory;
import di.GeofenceModule;
import di.GeofenceModule_ProvidePresenterFactory;
import di.GeofenceModule_ProvideRepositoryFactory;
import di.LocationModule;
import di.LocationModule_ProvidePresenterFactory;
import di.LocationModule_ProvideRepositoryFactory;
import di.NotificationModule;
import di.NotificationModule_ProvidePresenterFactory;
import di.NotificationModule_ProvideRepositoryFactory;
import di.PointsModule;
import di.PointsModule_ProvidePresenterFactory;
import di.PointsModule_ProvideRepositoryFactory;
import di.ReportModule;
import di.ReportModule_ProvidePresenterFactory;
import di.ReportModule_ProvideRepositoryFactory;
import di.RouteModule;
import di.RouteModule_ProvidePresenterFactory;
import di.RouteModule_ProvideRepositoryFactory;
import di.SessionModule;
import di.SessionModule_ProvideAppStatesFactory;
import di.SessionModule_ProvideUserFactory;
import di.UserListModule;
import di.UserListModule_ProvidePresenterFactory;
import di.UserListModule_ProvideRepositoryFactory;
import di.WaypointModule;
import di.WaypointModule_ProvidePresenterFactory;
import di.WaypointModule_ProvideRepositoryFactory;
import in.norvano.android.gpstracker.ERTH_UserActivity;
import in.norvano.android.gpstracker.ERTH_UserActivity_MembersInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CategoryPresenter;
import presenter.DevicePresenter;
import presenter.DriverPresenter;
import presenter.EmployeePresenter;
import presenter.GeofencePresenter;
import presenter.LocationPresenter;
import presenter.NotificationPresenter;
import presenter.PointsPresenter;
import presenter.ReportPresenter;
import presenter.RoutePresenter;
import presenter.UserListPresenter;
import presenter.WaypointPresenter;
import repository.AttributeRepository;
import repository.CategoryRepository;
import repository.DeviceRepository;
import repository.DriverRepository;
import repository.EmployeeRepository;
import repository.GeofenceRepository;
import repository.LocationRepository;
import repository.NotificationRepository;
import repository.PointsRepository;
import repository.ReportRepository;
import repository.RouteRepository;
import repository.UserRepository;
import repository.WaypointRepository;

public final class UserComponentImpl implements UserComponent {
    /**
     * Driver and route providers are declared first but assigned last in initialize; declaration
     * order has no effect on wiring.
     */
    private Provider<DriverRepository> driverRepositoryProvider;
    private Provider<DriverPresenter> driverPresenterProvider;
    private Provider<RouteRepository> routeRepositoryProvider;
    private Provider<RoutePresenter> routePresenterProvider;
    /**
     * Read only in injectActivity, for preferences(); repositories reach the API service through
     * apiServiceProvider.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * One instance shared by all thirteen repository factories; it caches nothing, so each request
     * reaches the app component.
     */
    private ApiServiceProvider apiServiceProvider;
    private Provider<WaypointRepository> waypointRepositoryProvider;
    private Provider<WaypointPresenter> waypointPresenterProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<DevicePresenter> devicePresenterProvider;
    private Provider<EmployeeRepository> employeeRepositoryProvider;
    private Provider<EmployeePresenter> employeePresenterProvider;
    private Provider<AttributeRepository> attributeRepositoryProvider;
    private Provider<AttributePresenter> attributePresenterProvider;
    private Provider<ReportRepository> reportRepositoryProvider;
    private Provider<ReportPresenter> reportPresenterProvider;
    private Provider<NotificationRepository> notificationRepositoryProvider;
    private Provider<NotificationPresenter> notificationPresenterProvider;
    private Provider<LocationRepository> locationRepositoryProvider;
    private Provider<LocationPresenter> locationPresenterProvider;
    private Provider<PointsRepository> pointsRepositoryProvider;
    private Provider<PointsPresenter> pointsPresenterProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<UserListPresenter> userListPresenterProvider;
    private Provider<GeofenceRepository> geofenceRepositoryProvider;
    private Provider<GeofencePresenter> geofencePresenterProvider;
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<CategoryPresenter> categoryPresenterProvider;

    private UserComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each feature adds a memoized repository from its module and apiServiceProvider, then a
     * memoized presenter from the same module and that repository provider. Within a pair the
     * repository line must come first, because the presenter factory receives the field's value at
     * that point and an unassigned field is null. Between pairs the order is free, since no pair
     * reads another's fields.
     */
    private void initialize(Builder builder) {
        // User and app states share the one SessionModule; DoubleCheck keeps the first result of
        // each for this component's lifetime.
        userProvider = DoubleCheck.provider(SessionModule_ProvideUserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(SessionModule_ProvideAppStatesFactory.create(builder.sessionModule));
        // Takes builder.appComponent since the appComponent field is not assigned until the end of
        // this method.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // First of the thirteen pairs; the waypoint presenter factory below receives this
        // provider, not a built repository.
        waypointRepositoryProvider = DoubleCheck.provider(
                WaypointModule_ProvideRepositoryFactory.create(builder.waypointModule, apiServiceProvider));
        // Receives waypointRepositoryProvider, assigned on the line above, so the presenter sees
        // this component's single waypoint repository.
        waypointPresenterProvider = DoubleCheck.provider(
                WaypointModule_ProvidePresenterFactory.create(builder.waypointModule, waypointRepositoryProvider));
        deviceRepositoryProvider = DoubleCheck.provider(
                DeviceModule_ProvideRepositoryFactory.create(builder.deviceModule, apiServiceProvider));
        devicePresenterProvider = DoubleCheck.provider(
                DeviceModule_ProvidePresenterFactory.create(builder.deviceModule, deviceRepositoryProvider));
        employeeRepositoryProvider = DoubleCheck.provider(
                EmployeeModule_ProvideRepositoryFactory.create(builder.employeeModule, apiServiceProvider));
        employeePresenterProvider = DoubleCheck.provider(
                EmployeeModule_ProvidePresenterFactory.create(builder.employeeModule, employeeRepositoryProvider));
        attributeRepositoryProvider = DoubleCheck.provider(
                AttributeModule_ProvideRepositoryFactory.create(builder.attributeModule, apiServiceProvider));
        // AttributeModule here is the di package's module, distinct from the app.di one the
        // attribute collection component uses.
        attributePresenterProvider = DoubleCheck.provider(
                AttributeModule_ProvidePresenterFactory.create(builder.attributeModule, attributeRepositoryProvider));
        reportRepositoryProvider = DoubleCheck.provider(
                ReportModule_ProvideRepositoryFactory.create(builder.reportModule, apiServiceProvider));
        reportPresenterProvider = DoubleCheck.provider(
                ReportModule_ProvidePresenterFactory.create(builder.reportModule, reportRepositoryProvider));
        notificationRepositoryProvider = DoubleCheck.provider(
                NotificationModule_ProvideRepositoryFactory.create(builder.notificationModule, apiServiceProvider));
        notificationPresenterProvider = DoubleCheck.provider(
                NotificationModule_ProvidePresenterFactory.create(builder.notificationModule, notificationRepositoryProvider));
        locationRepositoryProvider = DoubleCheck.provider(
                LocationModule_ProvideRepositoryFactory.create(builder.locationModule, apiServiceProvider));
        locationPresenterProvider = DoubleCheck.provider(
                LocationModule_ProvidePresenterFactory.create(builder.locationModule, locationRepositoryProvider));
        pointsRepositoryProvider = DoubleCheck.provider(
                PointsModule_ProvideRepositoryFactory.create(builder.pointsModule, apiServiceProvider));
        pointsPresenterProvider = DoubleCheck.provider(
                PointsModule_ProvidePresenterFactory.create(builder.pointsModule, pointsRepositoryProvider));
        // UserListModule yields a UserRepository here; it is stored in userRepositoryProvider and
        // passed to the user list presenter factory below.
        userRepositoryProvider = DoubleCheck.provider(
                UserListModule_ProvideRepositoryFactory.create(builder.userListModule, apiServiceProvider));
        userListPresenterProvider = DoubleCheck.provider(
                UserListModule_ProvidePresenterFactory.create(builder.userListModule, userRepositoryProvider));
        geofenceRepositoryProvider = DoubleCheck.provider(
                GeofenceModule_ProvideRepositoryFactory.create(builder.geofenceModule, apiServiceProvider));
        geofencePresenterProvider = DoubleCheck.provider(
                GeofenceModule_ProvidePresenterFactory.create(builder.geofenceModule, geofenceRepositoryProvider));
        categoryRepositoryProvider = DoubleCheck.provider(
                CategoryModule_ProvideRepositoryFactory.create(builder.categoryModule, apiServiceProvider));
        categoryPresenterProvider = DoubleCheck.provider(
                CategoryModule_ProvidePresenterFactory.create(builder.categoryModule, categoryRepositoryProvider));
        // Driver and route pairs come last here, yet their presenters are injected before user and
        // app states, so wiring order and injection order are independent.
        driverRepositoryProvider = DoubleCheck.provider(
                DriverModule_ProvideRepositoryFactory.create(builder.driverModule, apiServiceProvider));
        driverPresenterProvider = DoubleCheck.provider(
                DriverModule_ProvidePresenterFactory.create(builder.driverModule, driverRepositoryProvider));
        // Uses the same RouteModule factories as the dashboard component, but each component has
        // its own DoubleCheck, so the two never share a route presenter.
        routeRepositoryProvider = DoubleCheck.provider(
                RouteModule_ProvideRepositoryFactory.create(builder.routeModule, apiServiceProvider));
        routePresenterProvider = DoubleCheck.provider(
                RouteModule_ProvidePresenterFactory.create(builder.routeModule, routeRepositoryProvider));
        // Assigned last; none of the providers above read this field.
        appComponent = builder.appComponent;
    }

    /**
     * Sets sixteen fields: the thirteen presenters, then user, app states and preferences. For
     * example, calling inject twice on one component gives both calls the same thirteen
     * presenters, user and app states, while preferences() is called on the app component twice.
     */
    private ERTH_UserActivity injectActivity(ERTH_UserActivity activity) {
        // Each get() here may create its presenter on first use; later calls on this component
        // return the cached object.
        ERTH_UserActivity_MembersInjector.injectWaypointPresenter(activity, waypointPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectDevicePresenter(activity, devicePresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectAttributePresenter(activity, attributePresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectReportPresenter(activity, reportPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectNotificationPresenter(activity, notificationPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectPointsPresenter(activity, pointsPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectUserListPresenter(activity, userListPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectGeofencePresenter(activity, geofencePresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectCategoryPresenter(activity, categoryPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectDriverPresenter(activity, driverPresenterProvider.get());
        ERTH_UserActivity_MembersInjector.injectRoutePresenter(activity, routePresenterProvider.get());
        // Session values follow all presenters, so an exception from any presenter get() leaves
        // user, app states and preferences unset.
        ERTH_UserActivity_MembersInjector.injectUser(activity, userProvider.get());
        ERTH_UserActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
        // Last step; a null from preferences() throws NullPointerException with this message after
        // the other fifteen fields are already set.
        ERTH_UserActivity_MembersInjector.injectPreferences(activity,
                Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Returns nothing; the argument is changed in place.
     */
    @Override
    public void inject(ERTH_UserActivity activity) {
        injectActivity(activity);
    }

    /**
     * Holds one slot per module plus the app component; setters may come in any order, each
     * rejects null with NullPointerException, and the last call wins.
     */
    public static final class Builder {
        private SessionModule sessionModule;
        private WaypointModule waypointModule;
        private DeviceModule deviceModule;
        private EmployeeModule employeeModule;
        private AttributeModule attributeModule;
        private ReportModule reportModule;
        private NotificationModule notificationModule;
        private LocationModule locationModule;
        private PointsModule pointsModule;
        private UserListModule userListModule;
        private GeofenceModule geofenceModule;
        private CategoryModule categoryModule;
        private DriverModule driverModule;
        private RouteModule routeModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Replaces the ReportModule that would otherwise be created in build(); it feeds both the
         * report repository and presenter factories.
         */
        public Builder reportModule(ReportModule module) {
            reportModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The one module behind both user and app states, so a configured instance here affects
         * both.
         */
        public Builder sessionModule(SessionModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the module used for both the route repository and presenter; left unset, build()
         * makes a new RouteModule.
         */
        public Builder routeModule(RouteModule module) {
            routeModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Backs UserRepository and UserListPresenter alike; this is the di package's
         * UserListModule, separate from the app.di one that UserCollectionComponentImpl takes.
         */
        public Builder userListModule(UserListModule module) {
            userListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder waypointModule(WaypointModule module) {
            waypointModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The only required input: build() throws IllegalStateException if this was never called.
         */
        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder attributeModule(AttributeModule module) {
            attributeModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Defaults are created in field order, then the app component is checked, so a builder
         * missing appComponent(c) still ends up with all fourteen module fields filled before it
         * throws.
         */
        public UserComponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (waypointModule == null) {
                waypointModule = new WaypointModule();
            }
            if (deviceModule == null) {
                deviceModule = new DeviceModule();
            }
            if (employeeModule == null) {
                employeeModule = new EmployeeModule();
            }
            if (attributeModule == null) {
                attributeModule = new AttributeModule();
            }
            if (reportModule == null) {
                reportModule = new ReportModule();
            }
            if (notificationModule == null) {
                notificationModule = new NotificationModule();
            }
            if (locationModule == null) {
                locationModule = new LocationModule();
            }
            if (pointsModule == null) {
                pointsModule = new PointsModule();
            }
            if (userListModule == null) {
                userListModule = new UserListModule();
            }
            if (geofenceModule == null) {
                geofenceModule = new GeofenceModule();
            }
            if (categoryModule == null) {
                categoryModule = new CategoryModule();
            }
            if (driverModule == null) {
                driverModule = new DriverModule();
            }
            if (routeModule == null) {
                routeModule = new RouteModule();
            }
            // The message is AppComponent's canonical class name plus " must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Reached only with every module field non-null and appComponent set.
            return new UserComponentImpl(this);
        }

        /**
         * Each remaining setter replaces one default module; for instance, a configured
         * CategoryModule here is what both category factories receive.
         */
        public Builder categoryModule(CategoryModule module) {
            categoryModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The device, driver, employee, geofence, location, notification and points setters below
         * follow the same rule: one module, both of its factories.
         */
        public Builder deviceModule(DeviceModule module) {
            deviceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder driverModule(DriverModule module) {
            driverModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder employeeModule(EmployeeModule module) {
            employeeModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder geofenceModule(GeofenceModule module) {
            geofenceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder locationModule(LocationModule module) {
            locationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder notificationModule(NotificationModule module) {
            notificationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder pointsModule(PointsModule module) {
            pointsModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    // Hands out the app component's API service on each request.
    private static class ApiServiceProvider implements Provider<ApiService> {
        /**
         * A separate reference is needed because this static nested class cannot read the outer
         * appComponent field.
         */
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public ApiService get() {
            // A null from apiService() becomes a NullPointerException carrying this message rather
            // than a null return.
            return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
