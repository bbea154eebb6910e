/*
 * Assembles one user-activity graph. Builder collects a parent AppComponent and fourteen modules,
 * build() fills in default modules and hands itself to the constructor, and initializeScreen turns
 * each module into a DoubleCheck-cached chain running from the API service through a repository or
 * interactor to a presenter. inject then calls get() on every cached provider and writes the
 * results into the activity through UserActivityFieldSetters. Two values come from the parent
 * component at call time, not at build time: the API service through ApiServiceProvider, and
 * getDatabase through the stored appComponent field. Because the providers cache, repeated injects
 * on one component hand out the same presenters.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.AttributeModule;
import app.di.AttributePresenterFactory;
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
import app.di.ReportModule;
import app.di.ReportPresenterFactory;
import app.di.ReportRepositoryFactory;
import app.di.UserEditPresenterFactory;
import app.di.UserEditRepositoryFactory;
import app.di.UserFactory;
import app.di.UserListInteractorFactory;
import app.di.UserListModule;
import app.di.UserListPresenterFactory;
import app.di.VehicleModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.UserEditRepository;
import in.norvano.android.gpstracker.ERTH_UserActivity;
import in.norvano.android.gpstracker.UserActivityFieldSetters;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.CommandInteractor;
import interactor.DriverListInteractor;
import interactor.GeofenceListInteractor;
import interactor.GroupListInteractor;
import interactor.ReportRepository;
import interactor.UserListInteractor;
import interactor.VehicleModel;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.ReportPresenter;
import presenter.UserEditPresenter;
import presenter.UserListPresenter;
import repository.DeviceSearchRepository;
import repository.GeoModel;
import repository.NotificationListRepository;
import repository.PermissionRepository;
import repository.ReportModelItem;

/**
 * Wires the user activity with thirteen presenter and repository pairs, session values and
 * preferences from the parent app component.
 */
public final class UserActivityComponent implements UserActivityInjector {
    /**
     * Assigned only at the end of initializeScreen and read only in injectScreen for the
     * error-handler value; ApiServiceProvider keeps its own reference to the same component.
     */
    private AppComponent appComponent;
    /**
     * Shared by all thirteen repository and interactor factories, each of which captures this
     * field's value when it is created, so it has to be set before any of them.
     */
    private ApiServiceProvider apiServiceProvider;

    // The activity's thirteen presenters, each with the repository or interactor it reads.
    private Provider<User> sessionUserProvider;
    /**
     * Both session providers depend only on NetworkModule, and DoubleCheck turns each into a
     * single value for this component's life, so every injected activity sees the same User and
     * AppStates.
     */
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
    private Provider<ReportRepository> reportInteractorProvider;
    private Provider<ReportPresenter> reportScreenPresenterProvider;

    /**
     * All wiring happens here, but no presenter or repository is constructed yet: the factories
     * only store their inputs, and DoubleCheck defers the real work to the first get().
     */
    private UserActivityComponent(Builder builder) {
        initializeScreen(builder);
    }

    /**
     * Callers chain setters on the returned Builder and then call build(); appComponent is the
     * only input without a default.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires the activity's thirteen presenters through the app.di factories; each repository or
     * interactor reads the app component's API service.
     */
    private void initializeScreen(Builder builder) {
        // The session values are wired first; they do not use the API service, so their place
        // relative to apiServiceProvider does not matter.
        sessionUserProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        sessionAppStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        // Has to precede every repository factory below: if it moved later, those factories would
        // capture a null provider, and their first get() would throw NullPointerException.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // Each pair keeps the same order: the repository provider is created and cached first,
        // then passed to its presenter factory. Swapping a pair would hand the presenter factory a
        // null provider.
        userEditRepositoryProvider = DoubleCheck.provider(
                UserEditRepositoryFactory.create(builder.profileModule, apiServiceProvider));
        // On the presenter's first get(), the wrapped repository provider builds the repository
        // once; anything else reading userEditRepositoryProvider afterwards receives that same
        // instance.
        userEditPresenterProvider = DoubleCheck.provider(
                UserEditPresenterFactory.create(builder.profileModule, userEditRepositoryProvider));
        // VehicleModel, ReportModelItem and GeoModel play the repository role for the
        // command-list, attribute and calendar presenters; their wiring matches the other pairs.
        vehicleModelProvider = DoubleCheck.provider(
                VehicleModelFactory.create(builder.commandListModule, apiServiceProvider));
        commandListPresenterProvider = DoubleCheck.provider(
                CommandListPresenterFactory.create(builder.commandListModule, vehicleModelProvider));
        // The field type is DeviceSearchRepository while the factory is named for an interactor;
        // it is the object the device-search presenter factory receives.
        deviceSearchRepositoryProvider = DoubleCheck.provider(
                DeviceSearchInteractorFactory.create(builder.deviceSearchModule, apiServiceProvider));
        deviceSearchPresenterProvider = DoubleCheck.provider(
                DeviceSearchPresenterFactory.create(builder.deviceSearchModule, deviceSearchRepositoryProvider));
        reportModelItemProvider = DoubleCheck.provider(
                ReportModelItemFactory.create(builder.attributeListModule, apiServiceProvider));
        attributeListPresenterProvider = DoubleCheck.provider(
                AttributePresenterFactory.create(builder.attributeListModule, reportModelItemProvider));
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
                UserListInteractorFactory.create(builder.userListScreenModule, apiServiceProvider));
        userListScreenPresenterProvider = DoubleCheck.provider(
                UserListPresenterFactory.create(builder.userListScreenModule, userListInteractorProvider));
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
        // The last pair; like the others it is cached, so one ReportPresenter and one
        // ReportRepository serve this component.
        reportInteractorProvider = DoubleCheck.provider(
                ReportRepositoryFactory.create(builder.reportScreenModule, apiServiceProvider));
        reportScreenPresenterProvider = DoubleCheck.provider(
                ReportPresenterFactory.create(builder.reportScreenModule, reportInteractorProvider));
        // Set last, but nothing above reads the field; only injectScreen uses it, and that cannot
        // run before the constructor returns.
        appComponent = builder.appComponent;
    }

    /**
     * Sets the activity's presenters, session user and states, and the app's Gson.
     */
    private ERTH_UserActivity injectScreen(ERTH_UserActivity activity) {
        // On the first inject, each get() builds its presenter together with the repository behind
        // it, which asks ApiServiceProvider once; later injects on this component reuse those
        // instances.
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
        // The User and AppStates come from the NetworkModule-backed providers, not from the parent
        // component.
        UserActivityFieldSetters.setUser(activity, sessionUserProvider.get());
        UserActivityFieldSetters.setStates(activity, sessionAppStatesProvider.get());
        // Fetched from the parent component on every inject and not cached here; a null from
        // getDatabase throws NullPointerException before the setter runs.
        UserActivityFieldSetters.setErrorHandler(activity,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }


    @Override
    public void inject(ERTH_UserActivity activity) {
        // Can be called more than once; each call overwrites the activity's fields with the same
        // cached instances, except the getDatabase value, which is fetched again.
        injectScreen(activity);
    }

    /**
     * Every module setter rejects null; unset modules are filled with defaults in build.
     */
    public static final class Builder {
        /**
         * Has no default, so build() throws IllegalStateException while it is still null.
         */
        private AppComponent appComponent;
        private NetworkModule networkModule;
        private ProfileModule profileModule;
        private CommandListModule commandListModule;
        private DeviceSearchModule deviceSearchModule;
        private AttributeModule attributeListModule;
        private PermissionModule permissionModule;
        private GeofenceListModule geofenceListModule;
        private NotificationListModule notificationListModule;
        private GroupListModule groupListModule;
        private UserListModule userListScreenModule;
        private DriverListModule driverListModule;
        private CalendarModule calendarModule;
        private CommandSendModule commandSendModule;
        private ReportModule reportScreenModule;

        /**
         * Private, so instances come only from UserActivityComponent.builder().
         */
        private Builder() {}

        /**
         * A null component is rejected here at once with NullPointerException instead of waiting
         * for build().
         */
        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * All fourteen modules fall back to a new default instance, but the app component has no
         * default and must be set before build.
         */
        public UserActivityInjector build() {
            // Each unset module gets a fresh default, and a module passed through its setter is
            // kept; for example, calling permissionModule(m) before build() makes m feed both
            // permission factories.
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
                attributeListModule = new AttributeModule();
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
                userListScreenModule = new UserListModule();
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
                reportScreenModule = new ReportModule();
            }
            // Checked after the defaults so a failed build still throws only for the app
            // component.
            if (appComponent == null) {
                // The message is built from AppComponent's canonical class name. No component is
                // created, and the default modules filled in above stay in this builder.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder itself is handed to the constructor, so it should not be changed while
            // initialize reads it.
            return new UserActivityComponent(this);
        }

        /**
         * Calling a setter again keeps only the last module; this holds for every module setter
         * below.
         */
        public Builder networkModule(NetworkModule module) {
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Stores into profileModule, the module that feeds both the UserEdit repository factory
         * and the UserEdit presenter factory.
         */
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

        /**
         * Stored as attributeListModule, which feeds the ReportModelItem and AttributePresenter
         * factories.
         */
        public Builder attributeModule(AttributeModule module) {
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

        /**
         * Stored as userListScreenModule, which feeds the UserList interactor and presenter
         * factories.
         */
        public Builder userListModule(UserListModule module) {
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

        /**
         * Stored as reportScreenModule, which feeds the ReportRepository and ReportPresenter
         * factories.
         */
        public Builder reportModule(ReportModule module) {
            reportScreenModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    // Hands out the app component's API service on each request.
    private static class ApiServiceProvider implements Provider<ApiService> {
        /**
         * Keeps the parent component and asks it on each get(); nothing is cached at this level,
         * so callers get whatever instance the parent returns.
         */
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public ApiService get() {
            // A null from the parent throws NullPointerException with this message; because the
            // repositories above are DoubleCheck-cached, this normally runs once per repository
            // per component.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
