/*
 * Builds the object graph for ERTH_UserSearchActivity. The builder gathers a NetworkModule and a
 * UserListModule, each given a default if unset, and a required AppComponent. initialize() chains
 * the API service into a UserListInteractor and then a UserListPresenter, each cached with
 * DoubleCheck. The injection method fills the activity with that presenter, the cached user and
 * app states, and the AppComponent's database.
 */
package app.injection;

import interactor.UserListInteractor;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import app.di.UserListPresenterFactory;
import app.di.UserListModule;
import app.di.UserListInteractorFactory;
import api.ApiService;
import in.norvano.android.gpstracker.ERTH_UserSearchActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.UserListPresenter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class UserSearchComponent implements UserSearchInjector
{
    private AppComponent appComponent;
    /**
     * Not cached; each get() asks the AppComponent again and throws NullPointerException on a null
     * result.
     */
    private UserSearchComponentProvider clientProvider;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private Provider<UserListInteractor> repositoryProvider;
    private Provider<UserListPresenter> presenterProvider;

    private UserSearchComponent(UserSearchComponentBuilder builder) {
        initialize(builder);
    }

    public static UserSearchComponentBuilder builder() {
        return new UserSearchComponentBuilder();
    }

    /**
     * repositoryProvider is assigned before presenterProvider because UserListPresenterFactory
     * captures the field value now; reversing them would pass it a null provider.
     */
    private void initialize(final UserSearchComponentBuilder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new UserSearchComponentProvider(builder.appComponent);
        this.repositoryProvider =
                DoubleCheck.provider(
                        UserListInteractorFactory.create(builder.searchModule,  clientProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        UserListPresenterFactory.create(builder.searchModule,  repositoryProvider));

        this.appComponent = builder.appComponent;
    }

    // injection method
    private ERTH_UserSearchActivity injectUserSearchActivity(ERTH_UserSearchActivity instance) {
        // Fully qualified because the unqualified UserSearchInjector in this package is the
        // interface this class implements. setSearchRepository receives the UserListPresenter, and
        // setGson receives the database, which is requested from the AppComponent on each call and
        // must not be null.
        in.norvano.android.gpstracker.UserSearchInjector.setSearchRepository(instance, presenterProvider.get());
        in.norvano.android.gpstracker.UserSearchInjector.setUser(instance, this.userProvider.get());
        in.norvano.android.gpstracker.UserSearchInjector.setGson(instance, Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        in.norvano.android.gpstracker.UserSearchInjector.setStates(instance, this.appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(ERTH_UserSearchActivity instance) {
        // Fills the activity in place; the returned reference is dropped.
        injectUserSearchActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class UserSearchComponentProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        UserSearchComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters reject null with NullPointerException; userListModule() stores its argument in
     * searchModule.
     */
    public static final class UserSearchComponentBuilder {
        private NetworkModule appModule;
        private UserListModule searchModule;
        private AppComponent appComponent;

        private UserSearchComponentBuilder() {
        }

        public UserSearchComponentBuilder networkModule(NetworkModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public UserSearchComponentBuilder userListModule(UserListModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public UserSearchComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only appComponent(c) is required. Given it, build() supplies a new NetworkModule and
         * UserListModule; without it, build() throws IllegalStateException naming AppComponent.
         */
        public UserSearchInjector build() {
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            if (searchModule == null) {
                this.searchModule = new UserListModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UserSearchComponent(this);
        }
    }
}
