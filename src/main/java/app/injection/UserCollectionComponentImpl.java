/*
 * Builds the dependency graph for ERTH_UserCollectionActivity. The activity gets a
 * UserListPresenter backed by a UserListInteractor that draws on the app component's API service,
 * plus user, app states and a JSON parser read through getDatabase(). Builder takes a
 * NetworkModule, a UserListModule and a required AppComponent, defaulting the modules in build().
 * initialize then chains the providers so the presenter provider wraps the interactor provider.
 * User, app states, interactor and presenter are memoized once per component.
 */
package app.injection;

import api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.NetworkModule;
import app.di.AppStatesFactory;
import app.di.UserFactory;
import app.di.UserListModule;
import app.di.UserListPresenterFactory;
import app.di.UserListInteractorFactory;
import in.norvano.android.gpstracker.ERTH_UserCollectionActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.UserListPresenter;
import interactor.UserListInteractor;

public final class UserCollectionComponentImpl implements UserCollectionInjector {
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    /**
     * Holds the memoized UserListInteractor, the input of the presenter factory below.
     */
    private Provider<UserListInteractor> userRepositoryProvider;
    private Provider<UserListPresenter> userListPresenterProvider;

    private UserCollectionComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.sessionModule));
        // Takes builder.appComponent because the appComponent field is only assigned at the end of
        // this method.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        userRepositoryProvider = DoubleCheck.provider(
                UserListInteractorFactory.create(builder.userListModule, apiServiceProvider));
        // Must follow the interactor line: reading userRepositoryProvider before it is assigned
        // would hand the factory null.
        userListPresenterProvider = DoubleCheck.provider(
                UserListPresenterFactory.create(builder.userListModule, userRepositoryProvider));
        // Kept for injectActivity, which reads the Gson from the app component at inject time
        // rather than at build time.
        appComponent = builder.appComponent;
    }

    /**
     * Presenter, user and app states repeat across calls on this component; an exception partway
     * leaves earlier fields set.
     */
    private ERTH_UserCollectionActivity injectActivity(ERTH_UserCollectionActivity activity) {
        in.norvano.android.gpstracker.UserCollectionInjector.setPresenter(activity, userListPresenterProvider.get());
        in.norvano.android.gpstracker.UserCollectionInjector.setUser(activity, userProvider.get());
        // Throws NullPointerException with this message if the app component returns null
        // Gson.
        in.norvano.android.gpstracker.UserCollectionInjector.setJsonParser(activity,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        // App states are set last, so a null from getDatabase() leaves this field unassigned.
        in.norvano.android.gpstracker.UserCollectionInjector.setStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(ERTH_UserCollectionActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private NetworkModule sessionModule;
        private UserListModule userListModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Example: builder().appComponent(c).build() creates a default NetworkModule and
         * UserListModule; leaving out appComponent(c) throws IllegalStateException after those
         * defaults exist.
         */
        public UserCollectionInjector build() {
            if (sessionModule == null) {
                sessionModule = new NetworkModule();
            }
            if (userListModule == null) {
                userListModule = new UserListModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UserCollectionComponentImpl(this);
        }

        /**
         * Stores the module under sessionModule, which feeds both the user and app states
         * factories.
         */
        public Builder networkModule(NetworkModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userListModule(UserListModule module) {
            userListModule = Preconditions.checkNotNull(module);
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
            // Rejects a null service with a NullPointerException carrying this message; each call
            // asks the app component again.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
