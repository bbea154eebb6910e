/*
 * Builds the points transaction presenter and its ServiceModel on top of an AppComponent. It
 * injects them, together with the user, a Gson and the app states, into the points transaction
 * activity. The Builder defaults the NetworkModule and PointsTransactionModule and requires the
 * AppComponent. Every provider except the ApiService adapter is DoubleCheck-wrapped, so one
 * component hands out one instance of each.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.PointsTransactionPresenterFactory;
import app.di.PointsTransactionModule;
import app.di.ServiceModelFactory;
import app.di.UserFactory;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_PointsTransactionActivity;
import in.norvano.android.gpstracker.PointsTransactionActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import presenter.PointsTransactionPresenter;
import interactor.ServiceModel;

public final class PointsTransactionComponent implements PointsTransactionInjector {
    private AppComponent appComponent;

    private Provider<PointsTransactionPresenter> presenterProvider;

    /**
     * Holds the ServiceModel the presenter is built on; it reaches the API through apiProvider.
     */
    private Provider<ServiceModel> repositoryProvider;

    private ApiServiceProvider apiProvider;

    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private PointsTransactionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        this.apiProvider = new ApiServiceProvider(builder.appComponent);
        // Assigned before the presenter factory that reads it; both use the same
        // PointsTransactionModule.
        this.repositoryProvider = DoubleCheck.provider(ServiceModelFactory.create(builder.presenterModule, apiProvider));
        this.presenterProvider = DoubleCheck.provider(PointsTransactionPresenterFactory.create(builder.presenterModule, repositoryProvider));
        // Read only by the injector below, so placing it after the providers changes nothing.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_PointsTransactionActivity activity) {
        // Activities injected from the same component receive the same presenter, user and app
        // states, since each comes from a DoubleCheck provider.
        injectPointsTransaction(activity);
    }

    /**
     * Injects the provided instance type of
     * {@link ERTH_PointsTransactionActivity}
     */
    private ERTH_PointsTransactionActivity injectPointsTransaction(ERTH_PointsTransactionActivity instance) {
        // The setters run in order. A null from getDatabase throws NullPointerException with the
        // presenter and user already set but the app states not.
        PointsTransactionActivityInjector.setPresenter(instance, presenterProvider.get());
        PointsTransactionActivityInjector.setUser(instance, userProvider.get());
        PointsTransactionActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        PointsTransactionActivityInjector.setAppStates(instance, appStatesProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private PointsTransactionModule presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Only appComponent is required, and both modules fall back to new instances. A missing
         * AppComponent throws IllegalStateException after the defaults are filled in.
         */
        public PointsTransactionInjector build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new PointsTransactionModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PointsTransactionComponent(this);
        }

        /**
         * Sets the value for the {@code presenterModule} property.
         */
        public Builder presenterModule(PointsTransactionModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * checkNotNull rejects null at once with NullPointerException instead of leaving it to
         * build.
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
     * Forwards every get() to getApiService and fails with NullPointerException on a null result;
     * no instance is held here.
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
