/*
 * Builds the per-screen objects for the fuel calculation and server activities on top of an
 * AppComponent. The Builder defaults the NetworkModule and SettingsModule and requires the
 * AppComponent. initialize wires DoubleCheck providers so that the settings interactor, presenter,
 * user and app states are each created once per component. Both inject paths hand over those same
 * instances, plus the Gson read from the AppComponent at injection time.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.SettingsModule;
import app.di.SettingsInteractorFactory;
import app.di.NetworkModule;
import app.di.SettingsPresenterFactory;
import app.di.UserFactory;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_FuelCalculationActivity;
import in.norvano.android.gpstracker.ERTH_ServerActivity;
import in.norvano.android.gpstracker.FuelCalculationActivityInjector;
import in.norvano.android.gpstracker.ServerInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import presenter.SettingsPresenter;
import interactor.SettingsInteractor;

public final class FuelServerComponent implements ServerComponent {
    private AppComponent appComponent;

    /**
     * One component injects a single SettingsPresenter into every activity it serves, of either
     * type.
     */
    private Provider<SettingsPresenter> presenterProvider;

    private Provider<SettingsInteractor> repositoryProvider;

    private ApiServiceProvider apiProvider;

    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private FuelServerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        // Adapts the parent's getApiService to a Provider, because the interactor factory takes a
        // Provider rather than a component.
        this.apiProvider = new ApiServiceProvider(builder.appComponent);
        // Must be assigned before the presenter factory on the next line reads it; both chain
        // steps use the same SettingsModule.
        this.repositoryProvider = DoubleCheck.provider(SettingsInteractorFactory.create(builder.fuelModule, apiProvider));
        this.presenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(builder.fuelModule, repositoryProvider));
        // Assigned last because only the inject paths read it; the API path goes through
        // builder.appComponent inside apiProvider instead.
        this.appComponent = builder.appComponent;
    }

    /**
     * Part of the ServerComponent interface; forwards to the private injector, whose name is
     * changed to avoid clashing with this method.
     */
    @Override
    public void inject(ERTH_FuelCalculationActivity activity) {
        injectFuelCalculation2(activity);
    }

    /**
     * Uses the same providers as the fuel calculation path. A fuel calculation activity and a
     * server activity injected from one component therefore share the presenter, user and app
     * states.
     */
    @Override
    public void inject(ERTH_ServerActivity activity) {
        injectServer2(activity);
    }

    /**
     * Injects the provided instance type of
     * {@link ERTH_FuelCalculationActivity}
     */
    private ERTH_FuelCalculationActivity injectFuelCalculation2(ERTH_FuelCalculationActivity instance) {
        // The setters run in this order. If getDatabase returns null, checkNotNull throws
        // NullPointerException after the presenter, user and app states are already set.
        FuelCalculationActivityInjector.setPresenter(instance, presenterProvider.get());
        FuelCalculationActivityInjector.setUser(instance, userProvider.get());
        FuelCalculationActivityInjector.setAppStates(instance, appStatesProvider.get());
        FuelCalculationActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the provided instance type of {@link ERTH_ServerActivity}
     */
    private ERTH_ServerActivity injectServer2(ERTH_ServerActivity instance) {
        // Follows the fuel calculation path with different setter names; the Gson, re-read from
        // the AppComponent on each injection, goes in as the JSON parser.
        ServerInjector.setPresenter(instance, presenterProvider.get());
        ServerInjector.setUser(instance, userProvider.get());
        ServerInjector.setStates(instance, appStatesProvider.get());
        ServerInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private SettingsModule fuelModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Missing modules become new instances before the AppComponent check, so only the
         * AppComponent must be supplied; without it build throws IllegalStateException.
         */
        public ServerComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (fuelModule == null) {
                this.fuelModule = new SettingsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FuelServerComponent(this);
        }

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

        /**
         * Sets the value for the {@code fuelModule} property.
         */
        public Builder fuelModule(SettingsModule fuelModule) {
            this.fuelModule = Preconditions.checkNotNull(fuelModule);
            return this;
        }
    }

    /**
     * Keeps no instance: each get() asks the AppComponent again and throws NullPointerException on
     * a null result. Caching comes only from the DoubleCheck around the interactor that uses it.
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
