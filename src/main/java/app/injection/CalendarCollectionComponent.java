/*
 * Builds the object graph for CalendarCollectionActivity and fills in its presenter, user, app
 * states and database. The nested builder gathers a NetworkModule, a CalendarModule and a required
 * AppComponent, then build() passes itself to the private constructor. That constructor's
 * initialize() chains memoizing providers from the API service to a GeoModel and then to a
 * CalendarPresenter. inject() reads those providers, so the values made by one component are
 * shared by every activity it injects.
 */
package app.injection;

import repository.GeoModel;
import app.di.AppStatesFactory;
import app.di.CalendarPresenterFactory;
import app.di.CalendarModule;
import app.di.GeoModelFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import api.ApiService;
import in.norvano.android.gpstracker.CalendarCollectionActivity;
import in.norvano.android.gpstracker.CalendarCollectionActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CalendarPresenter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class CalendarCollectionComponent implements CalendarCollectionInjector
{
    private AppComponent appComponent;
    /**
     * Not cached itself, so each get() asks the AppComponent again; caching happens only in the
     * DoubleCheck providers built on top of it.
     */
    private CalendarComponentProvider clientProvider;
    /**
     * DoubleCheck makes the first get() build the User from the NetworkModule, and every later
     * get() on this component returns that same object.
     */
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private Provider<GeoModel> repositoryProvider;
    private Provider<CalendarPresenter> presenterProvider;

    private CalendarCollectionComponent(CalendarCollectionComponentBuilder builder) {
        initialize(builder);
    }

    public static CalendarCollectionComponentBuilder builder() {
        return new CalendarCollectionComponentBuilder();
    }

    /**
     * Each factory receives the provider field assigned just above it, so the repository line must
     * stay before the presenter line or CalendarPresenterFactory would get a null provider. No
     * object is created here; creation waits for the first get().
     */
    private void initialize(final CalendarCollectionComponentBuilder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new CalendarComponentProvider(builder.appComponent);
        this.repositoryProvider =
                DoubleCheck.provider(
                        GeoModelFactory.create(builder.featureModule,  clientProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        CalendarPresenterFactory.create(builder.featureModule,  repositoryProvider));

        this.appComponent = builder.appComponent;
    }

    /**
     * The first presenterProvider.get() builds the whole chain of presenter, GeoModel and API
     * service. The database is requested from the AppComponent on every injection, and a null
     * result throws NullPointerException with the given message.
     */
    private CalendarCollectionActivity injectCalendarCollectionActivity(CalendarCollectionActivity instance) {
        CalendarCollectionActivityInjector.setPresenter(instance, presenterProvider.get());
        CalendarCollectionActivityInjector.setUser(instance, this.userProvider.get());
        CalendarCollectionActivityInjector.setRepository(instance, Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        CalendarCollectionActivityInjector.setAppStates(instance, appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(CalendarCollectionActivity instance) {
        injectCalendarCollectionActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class CalendarComponentProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        CalendarComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters reject null with NullPointerException, so a module is either set to a real instance
     * or left unset and given a default by build().
     */
    public static final class CalendarCollectionComponentBuilder {
        private NetworkModule appModule;
        private CalendarModule featureModule;
        private AppComponent appComponent;

        private CalendarCollectionComponentBuilder() {
        }

        public CalendarCollectionComponentBuilder setAppModule(NetworkModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public CalendarCollectionComponentBuilder setFeatureModule(CalendarModule featureModule) {
            this.featureModule = Preconditions.checkNotNull(featureModule);
            return this;
        }

        public CalendarCollectionComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * For example, builder().setAppComponent(c).build() creates a new NetworkModule and
         * CalendarModule, while builder().build() throws IllegalStateException naming
         * AppComponent. Building twice gives two components, each with its own cached user and
         * presenter.
         */
        public CalendarCollectionInjector build() {
            if (appModule == null) {
                this.appModule =  new NetworkModule();
            }
            if (featureModule == null) {
                this.featureModule = new CalendarModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CalendarCollectionComponent(this);
        }
    }
}
