/*
 * Assembles the dependencies of ERTH_DashboardActivity: seven presenters, each backed by its own
 * repository, plus session values and app-level settings. Builder gathers a SessionModule, seven
 * feature modules and a required AppComponent. build() defaults any unset module, and initialize
 * then wires one shared API service provider into every repository provider and each repository
 * provider into its presenter provider. inject then pulls from those providers and hands each
 * value to ERTH_DashboardActivity_MembersInjector. Everything behind DoubleCheck is created at
 * most once per component, so repeated inject calls on one component receive the same instances.
 */
package app.injection;

import api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.DeviceModule;
import di.DeviceModule_ProvidePresenterFactory;
import di.DeviceModule_ProvideRepositoryFactory;
import di.DriverModule;
import di.DriverModule_ProvidePresenterFactory;
import di.DriverModule_ProvideRepositoryFactory;
import di.FuelModule;
import di.FuelModule_ProvidePresenterFactory;
import di.FuelModule_ProvideRepositoryFactory;
import di.GroupModule;
import di.GroupModule_ProvidePresenterFactory;
import di.GroupModule_ProvideRepositoryFactory;
import di.RouteModule;
import di.RouteModule_ProvidePresenterFactory;
import di.RouteModule_ProvideRepositoryFactory;
import di.SessionModule;
import di.SessionModule_ProvideAppStatesFactory;
import di.SessionModule_ProvideUserFactory;
import di.SessionModule_ProvideVendorPublicDetailsFactory;
import di.TripModule;
import di.TripModule_ProvidePresenterFactory;
import di.TripModule_ProvideRepositoryFactory;
import di.VehicleModule;
import di.VehicleModule_ProvidePresenterFactory;
import di.VehicleModule_ProvideRepositoryFactory;
import in.norvano.android.gpstracker.ERTH_DashboardActivity;
import in.norvano.android.gpstracker.ERTH_DashboardActivity_MembersInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.DevicePresenter;
import presenter.DriverPresenter;
import presenter.FuelPresenter;
import presenter.GroupPresenter;
import presenter.RoutePresenter;
import presenter.TripPresenter;
import presenter.VehiclePresenter;
import repository.DeviceRepository;
import repository.DriverRepository;
import repository.FuelRepository;
import repository.GroupRepository;
import repository.RouteRepository;
import repository.TripRepository;
import repository.VehicleRepository;

public final class DashboardComponentImpl implements DashboardComponent {
    /**
     * Used only during injection, for preferences() and settings(); the API service reaches
     * repositories through apiServiceProvider instead.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    /**
     * Comes from the same SessionModule instance as user and app states.
     */
    private Provider<VendorPublicDetails> vendorPublicDetailsProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * One instance feeds all seven repository factories and holds no cache of its own.
     */
    private ApiServiceProvider apiServiceProvider;
    private Provider<VehicleRepository> vehicleRepositoryProvider;
    private Provider<VehiclePresenter> vehiclePresenterProvider;
    private Provider<GroupRepository> groupRepositoryProvider;
    private Provider<GroupPresenter> groupPresenterProvider;
    private Provider<TripRepository> tripRepositoryProvider;
    private Provider<TripPresenter> tripPresenterProvider;
    private Provider<RouteRepository> routeRepositoryProvider;
    private Provider<RoutePresenter> routePresenterProvider;
    private Provider<FuelRepository> fuelRepositoryProvider;
    private Provider<FuelPresenter> fuelPresenterProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<DevicePresenter> devicePresenterProvider;
    private Provider<DriverRepository> driverRepositoryProvider;
    private Provider<DriverPresenter> driverPresenterProvider;

    private DashboardComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each feature adds a repository provider built from its module and the API service provider,
     * then a presenter provider built from the same module and that repository provider. A
     * presenter line must come after its repository line, because reading the field earlier would
     * hand the factory null; every pair here keeps that order.
     */
    private void initialize(Builder builder) {
        // DoubleCheck keeps the first User the factory returns for the life of this component.
        userProvider = DoubleCheck.provider(SessionModule_ProvideUserFactory.create(builder.sessionModule));
        vendorPublicDetailsProvider = DoubleCheck.provider(
                SessionModule_ProvideVendorPublicDetailsFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(SessionModule_ProvideAppStatesFactory.create(builder.sessionModule));
        // Reads builder.appComponent, because the appComponent field is assigned further down.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        vehicleRepositoryProvider = DoubleCheck.provider(
                VehicleModule_ProvideRepositoryFactory.create(builder.vehicleModule, apiServiceProvider));
        vehiclePresenterProvider = DoubleCheck.provider(
                VehicleModule_ProvidePresenterFactory.create(builder.vehicleModule, vehicleRepositoryProvider));
        groupRepositoryProvider = DoubleCheck.provider(
                GroupModule_ProvideRepositoryFactory.create(builder.groupModule, apiServiceProvider));
        groupPresenterProvider = DoubleCheck.provider(
                GroupModule_ProvidePresenterFactory.create(builder.groupModule, groupRepositoryProvider));
        tripRepositoryProvider = DoubleCheck.provider(
                TripModule_ProvideRepositoryFactory.create(builder.tripModule, apiServiceProvider));
        tripPresenterProvider = DoubleCheck.provider(
                TripModule_ProvidePresenterFactory.create(builder.tripModule, tripRepositoryProvider));
        routeRepositoryProvider = DoubleCheck.provider(
                RouteModule_ProvideRepositoryFactory.create(builder.routeModule, apiServiceProvider));
        routePresenterProvider = DoubleCheck.provider(
                RouteModule_ProvidePresenterFactory.create(builder.routeModule, routeRepositoryProvider));
        // No provider above reads this field, so assigning it between the route and fuel pairs
        // affects none of them.
        appComponent = builder.appComponent;
        fuelRepositoryProvider = DoubleCheck.provider(
                FuelModule_ProvideRepositoryFactory.create(builder.fuelModule, apiServiceProvider));
        fuelPresenterProvider = DoubleCheck.provider(
                FuelModule_ProvidePresenterFactory.create(builder.fuelModule, fuelRepositoryProvider));
        deviceRepositoryProvider = DoubleCheck.provider(
                DeviceModule_ProvideRepositoryFactory.create(builder.deviceModule, apiServiceProvider));
        devicePresenterProvider = DoubleCheck.provider(
                DeviceModule_ProvidePresenterFactory.create(builder.deviceModule, deviceRepositoryProvider));
        driverRepositoryProvider = DoubleCheck.provider(
                DriverModule_ProvideRepositoryFactory.create(builder.driverModule, apiServiceProvider));
        driverPresenterProvider = DoubleCheck.provider(
                DriverModule_ProvidePresenterFactory.create(builder.driverModule, driverRepositoryProvider));
    }

    /**
     * Sets twelve fields: seven presenters, user, vendor details, preferences, settings and app
     * states. A second call on the same component receives the same presenters, user, vendor
     * details and app states, while preferences() and settings() are asked of the app component
     * again.
     */
    private ERTH_DashboardActivity injectActivity(ERTH_DashboardActivity activity) {
        // The first inject on a component is where each memoized presenter is actually created,
        // starting with this one.
        ERTH_DashboardActivity_MembersInjector.injectVehiclePresenter(activity, vehiclePresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectGroupPresenter(activity, groupPresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectTripPresenter(activity, tripPresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectRoutePresenter(activity, routePresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectUser(activity, userProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectVendorPublicDetails(activity, vendorPublicDetailsProvider.get());
        // A null from preferences() throws NullPointerException with this message; the six fields
        // set above stay assigned and the five below stay unset.
        ERTH_DashboardActivity_MembersInjector.injectPreferences(activity,
                Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
        // Runs only after preferences() succeeded and follows the same null rule.
        ERTH_DashboardActivity_MembersInjector.injectSettings(activity,
                Preconditions.checkNotNull(appComponent.settings(), "Cannot return null from a non-@Nullable component method"));
        ERTH_DashboardActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
        // Fuel, device and driver presenters come after app states, so an exception from
        // fuelPresenterProvider leaves all three unset.
        ERTH_DashboardActivity_MembersInjector.injectFuelPresenter(activity, fuelPresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectDevicePresenter(activity, devicePresenterProvider.get());
        ERTH_DashboardActivity_MembersInjector.injectDriverPresenter(activity, driverPresenterProvider.get());
        return activity;
    }

    /**
     * Returns nothing; the passed activity is changed in place.
     */
    @Override
    public void inject(ERTH_DashboardActivity activity) {
        injectActivity(activity);
    }

    /**
     * Each setter rejects null with NullPointerException and replaces any earlier value; calling
     * none of the module setters is allowed.
     */
    public static final class Builder {
        private SessionModule sessionModule;
        private VehicleModule vehicleModule;
        private GroupModule groupModule;
        private TripModule tripModule;
        private RouteModule routeModule;
        private FuelModule fuelModule;
        private DeviceModule deviceModule;
        private DriverModule driverModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * The only required input; build() throws if this is never called.
         */
        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Example: builder().appComponent(c).build() with no module setters creates all eight
         * modules through their no-argument constructors. Without appComponent(c), the defaults
         * are still created and then IllegalStateException is thrown, so no component is returned.
         */
        public DashboardComponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (vehicleModule == null) {
                vehicleModule = new VehicleModule();
            }
            if (groupModule == null) {
                groupModule = new GroupModule();
            }
            if (tripModule == null) {
                tripModule = new TripModule();
            }
            if (routeModule == null) {
                routeModule = new RouteModule();
            }
            if (fuelModule == null) {
                fuelModule = new FuelModule();
            }
            if (deviceModule == null) {
                deviceModule = new DeviceModule();
            }
            if (driverModule == null) {
                driverModule = new DriverModule();
            }
            // The message is AppComponent's canonical class name followed by " must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DashboardComponentImpl(this);
        }

        /**
         * Overrides the default DeviceModule used for both the device repository and presenter
         * factories.
         */
        public Builder deviceModule(DeviceModule module) {
            deviceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder driverModule(DriverModule module) {
            driverModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder fuelModule(FuelModule module) {
            fuelModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder groupModule(GroupModule module) {
            groupModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * One module backs user, vendor details and app states, so a configured instance here
         * changes all three.
         */
        public Builder sessionModule(SessionModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder routeModule(RouteModule module) {
            routeModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder tripModule(TripModule module) {
            tripModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder vehicleModule(VehicleModule module) {
            vehicleModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    // Hands out the app component's API service on each request.
    private static class ApiServiceProvider implements Provider<ApiService> {
        /**
         * Holds its own reference because this nested class is static and cannot reach the outer
         * appComponent field.
         */
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public ApiService get() {
            // A null from apiService() becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
