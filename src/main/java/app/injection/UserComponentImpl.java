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
import app.di.CalendarModule;
import app.di.CalendarPresenterFactory;
import app.di.CommandInteractorFactory;
import app.di.CommandListModule;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceSearchInteractorFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListModule;
import app.di.DriverListPresenterFactory;
import app.di.GeoModelFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListModule;
import app.di.GeofenceListPresenterFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.NetworkModule;
import app.di.NotificationListInteractorFactory;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.PermissionModule;
import app.di.PermissionPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ProfileModule;
import app.di.ReportModelItemFactory;
import app.di.UserEditPresenterFactory;
import app.di.UserEditRepositoryFactory;
import app.di.VehicleModelFactory;
import com.google.gson.Gson;
import data.UserEditRepository;
import in.norvano.android.gpstracker.UserActivityFieldSetters;
import interactor.CommandInteractor;
import interactor.DriverListInteractor;
import interactor.GeofenceListInteractor;
import interactor.GroupListInteractor;
import interactor.UserListInteractor;
import interactor.VehicleModel;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.UserEditPresenter;
import repository.DeviceSearchRepository;
import repository.GeoModel;
import repository.NotificationListRepository;
import repository.PermissionRepository;
import repository.ReportModelItem;

/**
 * Wires the user activity with thirteen presenter and repository pairs, session values and
 * preferences from the parent app component.
 */
public final class UserComponentImpl implements UserActivityInjector {
    private Provider<DriverRepository> driverRepositoryProvider;
    private Provider<DriverPresenter> driverPresenterProvider;
    private Provider<RouteRepository> routeRepositoryProvider;
    private Provider<RoutePresenter> routePresenterProvider;
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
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

    // The activity's thirteen presenters, each with the repository or interactor it reads.
    private Provider<User> sessionUserProvider;
    private Provider<AppStates> sessionAppStatesProvider;
    private Provider<UserEditRepository> userEditRepositoryProvider;
    private Provider<UserEditPresenter> userEditPresenterProvider;
    private Provider<VehicleModel> vehicleModelProvider;
    private Provider<CommandListPresenter> commandListPresenterProvider;
    private Provider<DeviceSearchRepository> deviceSearchRepositoryProvider;
    private Provider<DeviceSearchPresenter> deviceSearchPresenterProvider;
    private Provider<ReportModelItem> reportModelItemProvider;
    private Provider<AttributePresenter> attributeListPresenterProvider;
    private Provider<PermissionRepository> permissionRepositoryProvider;
    private Provider<PermissionPresenter> permissionPresenterProvider;
    private Provider<GeofenceListInteractor> geofenceListInteractorProvider;
    private Provider<GeofenceListPresenter> geofenceListPresenterProvider;
    private Provider<NotificationListRepository> notificationListRepositoryProvider;
    private Provider<NotificationListPresenter> notificationListPresenterProvider;
    private Provider<GroupListInteractor> groupListInteractorProvider;
    private Provider<GroupListPresenter> groupListPresenterProvider;
    private Provider<UserListInteractor> userListInteractorProvider;
    private Provider<UserListPresenter> userListScreenPresenterProvider;
    private Provider<DriverListInteractor> driverListInteractorProvider;
    private Provider<DriverListPresenter> driverListPresenterProvider;
    private Provider<GeoModel> geoModelProvider;
    private Provider<CalendarPresenter> calendarPresenterProvider;
    private Provider<CommandInteractor> commandInteractorProvider;
    private Provider<CommandSendPresenter> commandSendPresenterProvider;
    private Provider<interactor.ReportRepository> reportInteractorProvider;
    private Provider<ReportPresenter> reportScreenPresenterProvider;

    private UserComponentImpl(Builder builder) {
        initialize(builder);
        initializeScreen(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters only within each pair: a repository provider must exist before the presenter
     * provider that reads it, and apiServiceProvider before any repository.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(SessionModule_ProvideUserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(SessionModule_ProvideAppStatesFactory.create(builder.sessionModule));
        // One ApiServiceProvider feeds every repository below; each call asks the app component
        // again and rejects null.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // Every DoubleCheck here makes its value at most once per component instance, so a second
        // inject reuses the same repository and presenter objects.
        waypointRepositoryProvider = DoubleCheck.provider(
                WaypointModule_ProvideRepositoryFactory.create(builder.waypointModule, apiServiceProvider));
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
        // The user repository field name follows the UserListModule factory it is built from.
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
        // The driver and route providers are built last, though their fields are declared first;
        // declaration order has no effect on wiring.
        driverRepositoryProvider = DoubleCheck.provider(
                DriverModule_ProvideRepositoryFactory.create(builder.driverModule, apiServiceProvider));
        driverPresenterProvider = DoubleCheck.provider(
                DriverModule_ProvidePresenterFactory.create(builder.driverModule, driverRepositoryProvider));
        routeRepositoryProvider = DoubleCheck.provider(
                RouteModule_ProvideRepositoryFactory.create(builder.routeModule, apiServiceProvider));
        routePresenterProvider = DoubleCheck.provider(
                RouteModule_ProvidePresenterFactory.create(builder.routeModule, routeRepositoryProvider));
        // Kept for injectActivity, which calls preferences() on it during each injection.
        appComponent = builder.appComponent;
    }

    /**
     * Wires the activity's thirteen presenters through the app.di factories; each repository or
     * interactor reads the app component's API service.
     */
    private void initializeScreen(Builder builder) {
        sessionUserProvider = DoubleCheck.provider(app.di.UserFactory.create(builder.networkModule));
        sessionAppStatesProvider = DoubleCheck.provider(app.di.AppStatesFactory.create(builder.networkModule));
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        userEditRepositoryProvider = DoubleCheck.provider(
                UserEditRepositoryFactory.create(builder.profileModule, apiServiceProvider));
        userEditPresenterProvider = DoubleCheck.provider(
                UserEditPresenterFactory.create(builder.profileModule, userEditRepositoryProvider));
        vehicleModelProvider = DoubleCheck.provider(
                VehicleModelFactory.create(builder.commandListModule, apiServiceProvider));
        commandListPresenterProvider = DoubleCheck.provider(
                CommandListPresenterFactory.create(builder.commandListModule, vehicleModelProvider));
        deviceSearchRepositoryProvider = DoubleCheck.provider(
                DeviceSearchInteractorFactory.create(builder.deviceSearchModule, apiServiceProvider));
        deviceSearchPresenterProvider = DoubleCheck.provider(
                DeviceSearchPresenterFactory.create(builder.deviceSearchModule, deviceSearchRepositoryProvider));
        reportModelItemProvider = DoubleCheck.provider(
                ReportModelItemFactory.create(builder.attributeListModule, apiServiceProvider));
        attributeListPresenterProvider = DoubleCheck.provider(
                app.di.AttributePresenterFactory.create(builder.attributeListModule, reportModelItemProvider));
        permissionRepositoryProvider = DoubleCheck.provider(
                PermissionRepositoryFactory.create(builder.permissionModule, apiServiceProvider));
        permissionPresenterProvider = DoubleCheck.provider(
                PermissionPresenterFactory.create(builder.permissionModule, permissionRepositoryProvider));
        geofenceListInteractorProvider = DoubleCheck.provider(
                GeofenceListInteractorFactory.create(builder.geofenceListModule, apiServiceProvider));
        geofenceListPresenterProvider = DoubleCheck.provider(
                GeofenceListPresenterFactory.create(builder.geofenceListModule, geofenceListInteractorProvider));
        notificationListRepositoryProvider = DoubleCheck.provider(
                NotificationListInteractorFactory.create(builder.notificationListModule, apiServiceProvider));
        notificationListPresenterProvider = DoubleCheck.provider(
                NotificationListPresenterFactory.create(builder.notificationListModule, notificationListRepositoryProvider));
        groupListInteractorProvider = DoubleCheck.provider(
                GroupListInteractorFactory.create(builder.groupListModule, apiServiceProvider));
        groupListPresenterProvider = DoubleCheck.provider(
                GroupListPresenterFactory.create(builder.groupListModule, groupListInteractorProvider));
        userListInteractorProvider = DoubleCheck.provider(
                app.di.UserListInteractorFactory.create(builder.userListScreenModule, apiServiceProvider));
        userListScreenPresenterProvider = DoubleCheck.provider(
                app.di.UserListPresenterFactory.create(builder.userListScreenModule, userListInteractorProvider));
        driverListInteractorProvider = DoubleCheck.provider(
                DriverListInteractorFactory.create(builder.driverListModule, apiServiceProvider));
        driverListPresenterProvider = DoubleCheck.provider(
                DriverListPresenterFactory.create(builder.driverListModule, driverListInteractorProvider));
        geoModelProvider = DoubleCheck.provider(
                GeoModelFactory.create(builder.calendarModule, apiServiceProvider));
        calendarPresenterProvider = DoubleCheck.provider(
                CalendarPresenterFactory.create(builder.calendarModule, geoModelProvider));
        commandInteractorProvider = DoubleCheck.provider(
                CommandInteractorFactory.create(builder.commandSendModule, apiServiceProvider));
        commandSendPresenterProvider = DoubleCheck.provider(
                CommandSendPresenterFactory.create(builder.commandSendModule, commandInteractorProvider));
        reportInteractorProvider = DoubleCheck.provider(
                app.di.ReportRepositoryFactory.create(builder.reportScreenModule, apiServiceProvider));
        reportScreenPresenterProvider = DoubleCheck.provider(
                app.di.ReportPresenterFactory.create(builder.reportScreenModule, reportInteractorProvider));
        appComponent = builder.appComponent;
    }

    /**
     * Sets the activity's presenters, session user and states, and the app's Gson.
     */
    private ERTH_UserActivity injectScreen(ERTH_UserActivity activity) {
        UserActivityFieldSetters.setUserPresenter(activity, userEditPresenterProvider.get());
        UserActivityFieldSetters.setPaymentHandler(activity, commandListPresenterProvider.get());
        UserActivityFieldSetters.setSessionManager(activity, deviceSearchPresenterProvider.get());
        UserActivityFieldSetters.setSettingsStore(activity, attributeListPresenterProvider.get());
        UserActivityFieldSetters.setLoader(activity, permissionPresenterProvider.get());
        UserActivityFieldSetters.setFilterState(activity, geofenceListPresenterProvider.get());
        UserActivityFieldSetters.setCallbacks(activity, notificationListPresenterProvider.get());
        UserActivityFieldSetters.setPageState(activity, groupListPresenterProvider.get());
        UserActivityFieldSetters.setTimeTracker(activity, userListScreenPresenterProvider.get());
        UserActivityFieldSetters.setRequestSender(activity, driverListPresenterProvider.get());
        UserActivityFieldSetters.setUserListener(activity, calendarPresenterProvider.get());
        UserActivityFieldSetters.setDialogHelper(activity, commandSendPresenterProvider.get());
        UserActivityFieldSetters.setAdapter(activity, reportScreenPresenterProvider.get());
        UserActivityFieldSetters.setUser(activity, sessionUserProvider.get());
        UserActivityFieldSetters.setStates(activity, sessionAppStatesProvider.get());
        UserActivityFieldSetters.setErrorHandler(activity,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Calling get on a presenter provider for the first time also builds its repository and asks
     * the app component for the API service.
     */
    private ERTH_UserActivity injectActivity(ERTH_UserActivity activity) {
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
        // User and app states come from the session module and are scoped to this component like
        // the presenters.
        ERTH_UserActivity_MembersInjector.injectUser(activity, userProvider.get());
        ERTH_UserActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
        // Throws NullPointerException if the app component hands back null preferences.
        ERTH_UserActivity_MembersInjector.injectPreferences(activity,
                Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(ERTH_UserActivity activity) {
        injectScreen(activity);
    }

    /**
     * Every module setter rejects null; unset modules are filled with defaults in build.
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
        private NetworkModule networkModule;
        private ProfileModule profileModule;
        private CommandListModule commandListModule;
        private DeviceSearchModule deviceSearchModule;
        private app.di.AttributeModule attributeListModule;
        private PermissionModule permissionModule;
        private GeofenceListModule geofenceListModule;
        private NotificationListModule notificationListModule;
        private GroupListModule groupListModule;
        private app.di.UserListModule userListScreenModule;
        private DriverListModule driverListModule;
        private CalendarModule calendarModule;
        private CommandSendModule commandSendModule;
        private app.di.ReportModule reportScreenModule;

        private Builder() {}

        public Builder reportModule(ReportModule module) {
            reportModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder sessionModule(SessionModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder routeModule(RouteModule module) {
            routeModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userListModule(UserListModule module) {
            userListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder waypointModule(WaypointModule module) {
            waypointModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder attributeModule(AttributeModule module) {
            attributeModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * All fourteen modules fall back to a new default instance, but the app component has no
         * default and must be set before build.
         */
        public UserActivityInjector build() {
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
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (profileModule == null) {
                profileModule = new ProfileModule();
            }
            if (commandListModule == null) {
                commandListModule = new CommandListModule();
            }
            if (deviceSearchModule == null) {
                deviceSearchModule = new DeviceSearchModule();
            }
            if (attributeListModule == null) {
                attributeListModule = new app.di.AttributeModule();
            }
            if (permissionModule == null) {
                permissionModule = new PermissionModule();
            }
            if (geofenceListModule == null) {
                geofenceListModule = new GeofenceListModule();
            }
            if (notificationListModule == null) {
                notificationListModule = new NotificationListModule();
            }
            if (groupListModule == null) {
                groupListModule = new GroupListModule();
            }
            if (userListScreenModule == null) {
                userListScreenModule = new app.di.UserListModule();
            }
            if (driverListModule == null) {
                driverListModule = new DriverListModule();
            }
            if (calendarModule == null) {
                calendarModule = new CalendarModule();
            }
            if (commandSendModule == null) {
                commandSendModule = new CommandSendModule();
            }
            if (reportScreenModule == null) {
                reportScreenModule = new app.di.ReportModule();
            }
            // Checked after the defaults so a failed build still throws only for the app
            // component.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder itself is handed to the constructor, so it should not be changed while
            // initialize reads it.
            return new UserComponentImpl(this);
        }

        public Builder categoryModule(CategoryModule module) {
            categoryModule = Preconditions.checkNotNull(module);
            return this;
        }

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

        public Builder networkModule(NetworkModule module) {
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userEditModule(ProfileModule module) {
            profileModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder commandListModule(CommandListModule module) {
            commandListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder deviceSearchModule(DeviceSearchModule module) {
            deviceSearchModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder attributeModule(app.di.AttributeModule module) {
            attributeListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder permissionModule(PermissionModule module) {
            permissionModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder geofenceListModule(GeofenceListModule module) {
            geofenceListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder notificationListModule(NotificationListModule module) {
            notificationListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder groupListModule(GroupListModule module) {
            groupListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userListModule(app.di.UserListModule module) {
            userListScreenModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder driverListModule(DriverListModule module) {
            driverListModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder calendarModule(CalendarModule module) {
            calendarModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder commandSendModule(CommandSendModule module) {
            commandSendModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder reportModule(app.di.ReportModule module) {
            reportScreenModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    // Hands out the app component's API service on each request.
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
