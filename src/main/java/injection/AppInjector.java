/*
 * Wires the dashboard screen's objects by hand. The Builder collects modules and the app
 * component, and build fills in default modules and constructs the injector. initialize chains
 * providers so each presenter draws on its repository and each repository on the API service.
 * inject then pushes presenters, session values and the app component's Gson and Picasso into the
 * activity. Presenter and repository providers are wrapped in DoubleCheck, so within one injector
 * each is built once, on its first get, and shared by later injections; the API service and
 * session value providers are not wrapped here.
 */
package injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.CommandInteractorFactory;
import app.di.CommandListModule;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceModule;
import app.di.FcmTokenInteractorFactory;
import app.di.FcmTokenModule;
import app.di.FcmTokenPresenterFactory;
import app.di.NetworkModule;
import app.di.ReportModule;
import app.di.ReportPresenterFactory;
import app.di.ReportRepositoryFactory;
import app.di.SettingsInteractorFactory;
import app.di.SettingsModule;
import app.di.SettingsPresenterFactory;
import app.di.UserFactory;
import app.di.UserStateModule;
import app.di.UserStatePresenterFactory;
import app.di.VehicleModelFactory;
import app.di.VendorPublicDetailsFactory;
import app.injection.AppComponent;
import app.injection.DashboardInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.DashboardActivityInjector;
import in.norvano.android.gpstracker.ERTH_DashboardActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.CommandInteractor;
import interactor.DeviceInteractor;
import interactor.FcmTokenInteractor;
import interactor.ReportRepository;
import interactor.SettingsInteractor;
import interactor.UserStateInteractor;
import interactor.VehicleModel;
import javax.inject.Provider;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.FcmTokenPresenter;
import presenter.ReportPresenter;
import presenter.SettingsPresenter;
import presenter.UserStatePresenter;

/**
 * The dashboard's component: its seven presenters, each over its repository on the app
 * component's API service, and the session values (user, app states, vendor details), handed to
 * the activity through DashboardActivityInjector.
 */
public final class AppInjector implements DashboardInjector {
    /**
     * Kept for injectActivity, which reads the Gson and Picasso from it on every inject.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private Provider<VendorPublicDetails> vendorPublicDetailsProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<UserStateInteractor> userStateInteractorProvider;
    private Provider<UserStatePresenter> userStatePresenterProvider;
    private Provider<FcmTokenInteractor> fcmTokenInteractorProvider;
    private Provider<FcmTokenPresenter> fcmTokenPresenterProvider;
    private Provider<SettingsInteractor> settingsInteractorProvider;
    private Provider<SettingsPresenter> settingsPresenterProvider;
    private Provider<DeviceInteractor> deviceInteractorProvider;
    private Provider<DevicePresenter> devicePresenterProvider;
    private Provider<VehicleModel> vehicleModelProvider;
    private Provider<CommandListPresenter> commandListPresenterProvider;
    private Provider<CommandInteractor> commandInteractorProvider;
    private Provider<CommandSendPresenter> commandSendPresenterProvider;
    private Provider<ReportRepository> reportRepositoryProvider;
    private Provider<ReportPresenter> reportPresenterProvider;

    /**
     * Only reachable through Builder.build, which has already supplied every module and checked
     * the app component.
     */
    private AppInjector(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each repository reads apiServiceProvider and each presenter reads its repository provider,
     * so these are assigned in this order within a pair.
     */
    private void initialize(final Builder builder) {
        appComponent = builder.appComponent;
        // The session values are read from the preferences on every get.
        userProvider = UserFactory.create(builder.networkModule);
        appStatesProvider = AppStatesFactory.create(builder.networkModule);
        vendorPublicDetailsProvider = VendorPublicDetailsFactory.create(builder.networkModule);
        // Not wrapped, so it asks the app component on each get; because the repositories are
        // wrapped, each repository asks only once.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // The anonymous provider reads apiServiceProvider only when get runs, so nothing is
        // created during initialize, only on the first inject.
        userStateInteractorProvider = DoubleCheck.provider(new Provider<UserStateInteractor>() {
            @Override
            public UserStateInteractor get() {
                return builder.userStateModule.provideUserStateInteractor(apiServiceProvider.get());
            }
        });
        // The factory receives userStateInteractorProvider as it stands now, which is why the
        // interactor provider is assigned on the line before.
        userStatePresenterProvider = DoubleCheck.provider(
                UserStatePresenterFactory.create(builder.userStateModule, userStateInteractorProvider));
        fcmTokenInteractorProvider = DoubleCheck.provider(
                FcmTokenInteractorFactory.create(builder.fcmTokenModule, apiServiceProvider));
        fcmTokenPresenterProvider = DoubleCheck.provider(
                FcmTokenPresenterFactory.create(builder.fcmTokenModule, fcmTokenInteractorProvider));
        settingsInteractorProvider = DoubleCheck.provider(
                SettingsInteractorFactory.create(builder.settingsModule, apiServiceProvider));
        settingsPresenterProvider = DoubleCheck.provider(
                SettingsPresenterFactory.create(builder.settingsModule, settingsInteractorProvider));
        // Built like the user state pair, with the module's provide methods called directly
        // instead of through a factory.
        deviceInteractorProvider = DoubleCheck.provider(new Provider<DeviceInteractor>() {
            @Override
            public DeviceInteractor get() {
                return builder.deviceModule.provideDeviceInteractor(apiServiceProvider.get());
            }
        });
        devicePresenterProvider = DoubleCheck.provider(new Provider<DevicePresenter>() {
            @Override
            public DevicePresenter get() {
                return builder.deviceModule.provideDevicePresenter(deviceInteractorProvider.get());
            }
        });
        // The command list presenter's chain uses the CommandListModule that the Builder keeps in
        // its providerModule field, with VehicleModel as its repository.
        vehicleModelProvider = DoubleCheck.provider(
                VehicleModelFactory.create(builder.providerModule, apiServiceProvider));
        commandListPresenterProvider = DoubleCheck.provider(
                CommandListPresenterFactory.create(builder.providerModule, vehicleModelProvider));
        // The command send pair uses the CommandSendModule stored as commandModule.
        commandInteractorProvider = DoubleCheck.provider(
                CommandInteractorFactory.create(builder.commandModule, apiServiceProvider));
        commandSendPresenterProvider = DoubleCheck.provider(
                CommandSendPresenterFactory.create(builder.commandModule, commandInteractorProvider));
        reportRepositoryProvider = DoubleCheck.provider(
                ReportRepositoryFactory.create(builder.reportModule, apiServiceProvider));
        reportPresenterProvider = DoubleCheck.provider(
                ReportPresenterFactory.create(builder.reportModule, reportRepositoryProvider));
    }

    /**
     * The first get of each presenter builds its whole chain (presenter, repository, API service).
     * Later injections reuse the cached presenters but fetch fresh session values.
     */
    private ERTH_DashboardActivity injectActivity(ERTH_DashboardActivity activity) {
        DashboardActivityInjector.setUserStatePresenter(activity, userStatePresenterProvider.get());
        DashboardActivityInjector.setFcmTokenPresenter(activity, fcmTokenPresenterProvider.get());
        DashboardActivityInjector.setSettingsPresenter(activity, settingsPresenterProvider.get());
        DashboardActivityInjector.setStates(activity, appStatesProvider.get());
        DashboardActivityInjector.setDevicePresenter(activity, devicePresenterProvider.get());
        DashboardActivityInjector.setCommandListPresenter(activity, commandListPresenterProvider.get());
        DashboardActivityInjector.setCommandSendPresenter(activity, commandSendPresenterProvider.get());
        DashboardActivityInjector.setReportPresenter(activity, reportPresenterProvider.get());
        DashboardActivityInjector.setUser(activity, userProvider.get());
        DashboardActivityInjector.setVendorDetails(activity, vendorPublicDetailsProvider.get());
        // A null from the app component throws NullPointerException with this message after the
        // earlier setters have already run, leaving the activity partly injected.
        DashboardActivityInjector.setGson(activity, Preconditions.checkNotNull(appComponent.getDatabase(),
                "Cannot return null from a non-@Nullable component method"));
        DashboardActivityInjector.setPicasso(activity, Preconditions.checkNotNull(appComponent.getPicasso(),
                "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(ERTH_DashboardActivity activity) {
        // Works on the given activity in place; the returned reference is dropped.
        injectActivity(activity);
    }

    /**
     * Every setter rejects null, so a module can be left unset but never cleared back to null once
     * set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private NetworkModule networkModule;
        private UserStateModule userStateModule;
        private CommandSendModule commandModule;
        private DeviceModule deviceModule;
        private FcmTokenModule fcmTokenModule;
        private SettingsModule settingsModule;
        private ReportModule reportModule;
        private CommandListModule providerModule;

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            // Preconditions.checkNotNull throws NullPointerException on a null argument, so
            // build's missing-component check only catches a setter that was never called.
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder networkModule(NetworkModule module) {
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userStateModule(UserStateModule module) {
            userStateModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The module of the command sender.
         */
        public Builder commandModule(CommandSendModule module) {
            commandModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder deviceModule(DeviceModule module) {
            deviceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder fcmTokenModule(FcmTokenModule module) {
            fcmTokenModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder settingsModule(SettingsModule module) {
            settingsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder reportModule(ReportModule module) {
            reportModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The module of the command list.
         */
        public Builder providerModule(CommandListModule module) {
            providerModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Every module gets a default instance if unset; only the app component has no default
         * and throws IllegalStateException when missing.
         */
        public DashboardInjector build() {
            // A module left unset is created with its no-argument constructor.
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (userStateModule == null) {
                userStateModule = new UserStateModule();
            }
            if (commandModule == null) {
                commandModule = new CommandSendModule();
            }
            if (deviceModule == null) {
                deviceModule = new DeviceModule();
            }
            if (fcmTokenModule == null) {
                fcmTokenModule = new FcmTokenModule();
            }
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            if (reportModule == null) {
                reportModule = new ReportModule();
            }
            if (providerModule == null) {
                providerModule = new CommandListModule();
            }
            // Checked after the defaults, since the app component is the only input that cannot be
            // made here; the message names its canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppInjector(this);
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
            // Checked on every call, so a null service throws NullPointerException when a
            // repository is first created, not when the injector is built.
            return Preconditions.checkNotNull(appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
