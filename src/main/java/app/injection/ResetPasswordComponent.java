/*
 * Builds the password reset presenter and its interactor on top of an AppComponent. It injects
 * them, with a Gson, the user and the app states, into the reset password activity. The Builder
 * defaults the NetworkModule and PasswordResetModule and requires the AppComponent. All providers
 * except the ApiService adapter are DoubleCheck-wrapped, so one component yields one instance of
 * each.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.PasswordRepositoryFactory;
import app.di.PasswordResetModule;
import app.di.PasswordResetPresenterFactory;
import app.di.UserFactory;
import javax.inject.Provider;
import in.norvano.android.gpstracker.ERTH_ResetPasswordActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import presenter.PasswordResetPresenter;
import interactor.PasswordResetInteractor;

public final class ResetPasswordComponent implements ResetPasswordInjector {
    private AppComponent appComponent;

    private Provider<PasswordResetPresenter> presenterProvider;

    private Provider<PasswordResetInteractor> repositoryProvider;

    private ApiServiceProvider apiProvider;

    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private ResetPasswordComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
        this.apiProvider = new ApiServiceProvider(builder.appComponent);
        // PasswordRepositoryFactory produces the PasswordResetInteractor; it must be assigned
        // before the presenter factory on the next line reads it.
        this.repositoryProvider = DoubleCheck.provider(PasswordRepositoryFactory.create(builder.presenterModule, apiProvider));
        this.presenterProvider = DoubleCheck.provider(PasswordResetPresenterFactory.create(builder.presenterModule, repositoryProvider));
        // Read only by injectResetPassword, for getDatabase.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_ResetPasswordActivity activity) {
        // Reusing one component for several activities gives each the same presenter, user and app
        // states.
        injectResetPassword(activity);
    }

    /**
     * Injects the provided instance type of {@link ERTH_ResetPasswordActivity}
     */
    private ERTH_ResetPasswordActivity injectResetPassword(ERTH_ResetPasswordActivity instance) {
        // The setters class is written with its package because its simple name,
        // ResetPasswordInjector, already names the interface this component implements.
        in.norvano.android.gpstracker.ResetPasswordInjector.setPresenter(instance, presenterProvider.get());
        // Here the Gson is set second. A null from getDatabase throws NullPointerException after
        // only the presenter has been set.
        in.norvano.android.gpstracker.ResetPasswordInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        in.norvano.android.gpstracker.ResetPasswordInjector.setUser(instance, userProvider.get());
        in.norvano.android.gpstracker.ResetPasswordInjector.setStates(instance, appStatesProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private PasswordResetModule presenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Only appComponent must be set; both modules default to new instances, and a missing
         * AppComponent throws IllegalStateException.
         */
        public ResetPasswordInjector build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new PasswordResetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ResetPasswordComponent(this);
        }

        /**
         * Sets the value for the {@code presenterModule} property.
         */
        public Builder presenterModule(PasswordResetModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * checkNotNull fails fast with NullPointerException on null.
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
     * Holds no instance; each get() asks the AppComponent again and throws NullPointerException if
     * it returns null.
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
