/*
 * Wires the driver collection activity from a Builder's modules and an AppComponent. The app
 * component's ApiService feeds a list interactor and an edit interactor, each interactor feeds its
 * presenter, and the network module supplies the user and app states. initialize links every
 * provider once when the component is built, but no object is made until inject first calls get();
 * after that, each DoubleCheck provider keeps returning the instance it made. inject hands both
 * presenters, the user, the app states and the app component's getDatabase() value to the activity
 * through static setters.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.DriverEditInteractorFactory;
import app.di.DriverEditPresenterFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListPresenterFactory;
import app.di.DriverEditModule;
import app.di.DriverListModule;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_DriverCollectionActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DriverEditInteractor;
import interactor.DriverListInteractor;
import javax.inject.Provider;
import presenter.DriverEditPresenter;
import presenter.DriverListPresenter;

/**
 * Component that injects the dependencies of {@link ERTH_DriverCollectionActivity}.
 */
public final class DriverCollectionComponent implements DriverCollectionInjector
{
    /**
     * Cached User from the network module; every inject on this component receives the same
     * object.
     */
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    /**
     * Supplies the DriverListInteractor built from the ApiService; repositoryProvider's presenter
     * is built on it.
     */
    private Provider<DriverListInteractor> presenterProvider;

    /**
     * Not cached: each get() asks the app component again for its ApiService.
     */
    private ContextProvider contextProvider;

    /**
     * Supplies the DriverListPresenter that wraps presenterProvider's interactor.
     */
    private Provider<DriverListPresenter> repositoryProvider;

    /**
     * Supplies the DriverEditInteractor; serviceProvider's presenter is built on it.
     */
    private Provider<DriverEditInteractor> dataProvider;

    private Provider<DriverEditPresenter> serviceProvider;

    /**
     * Kept so inject can read getDatabase() on every call; that value is never cached here.
     */
    private AppComponent appComponent;

    /**
     * Private, so a component only comes from Builder.build(), which has already filled in default
     * modules and checked appComponent.
     */
    private DriverCollectionComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Order matters here. Each factory stores the provider object it is given, so an interactor
     * provider must be assigned before the presenter factory that receives it; otherwise the
     * presenter factory would hold null. DoubleCheck.provider makes each provider create its
     * object on the first get() and return that object afterwards.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        // builder.appComponent is non-null here because build() throws before construction when it
        // is unset.
        this.contextProvider = new ContextProvider(builder.appComponent);


        this.presenterProvider = DoubleCheck.provider(DriverListInteractorFactory.create(builder.userModule, contextProvider));


        this.repositoryProvider = DoubleCheck.provider(DriverListPresenterFactory.create(builder.userModule, presenterProvider));

        this.dataProvider = DoubleCheck.provider(DriverEditInteractorFactory.create(builder.stateModule, contextProvider));


        this.serviceProvider = DoubleCheck.provider(DriverEditPresenterFactory.create(builder.stateModule, dataProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_DriverCollectionActivity activity)
    {
        injectDriverCollectionActivity(activity);
    }

    /**
     * Each get() creates its object on the first inject. A second inject on the same component,
     * for example into a recreated activity, receives the same presenters, user and states.
     */
    private ERTH_DriverCollectionActivity injectDriverCollectionActivity(ERTH_DriverCollectionActivity instance)
    {
        // The setter class is named by its full package because the simple name
        // DriverCollectionInjector in this package means the interface this component implements.
        in.norvano.android.gpstracker.DriverCollectionInjector.setDriverRepository(instance, repositoryProvider.get());

        in.norvano.android.gpstracker.DriverCollectionInjector.setDriverService(instance, serviceProvider.get());

        in.norvano.android.gpstracker.DriverCollectionInjector.setUser(instance, userProvider.get());

        // getDatabase() is called on every inject. A null result throws NullPointerException with
        // this message, and the setters above have already run by then.
        in.norvano.android.gpstracker.DriverCollectionInjector.setGson(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        in.norvano.android.gpstracker.DriverCollectionInjector.setStates(instance, appStatesProvider.get());

        return instance;
    }

    /**
     * Builder for {@link DriverCollectionComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        /**
         * Null until its setter is called or build() supplies a default.
         */
        private DriverListModule userModule;

        private DriverEditModule stateModule;

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder userModule(DriverListModule userModule)
        {
            // checkNotNull throws NullPointerException for a null module at once. Leaving the
            // setter uncalled, not passing null, is what selects the default.
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder stateModule(DriverEditModule stateModule)
        {
            this.stateModule = Preconditions.checkNotNull(stateModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule)
        {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * build() writes the defaults into the builder itself. Building twice from one builder
         * therefore gives two components that share the same module objects but keep separate
         * provider caches.
         */
        public DriverCollectionInjector build()
        {
            if (userModule == null)
            {
                this.userModule = new DriverListModule();
            }
            if (stateModule == null)
            {
                this.stateModule = new DriverEditModule();
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            // The app component is the only input without a default. Leaving it out fails here,
            // not later inside ContextProvider.get() or inject.
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DriverCollectionComponent(this);
        }
    }

    /**
     * Supplies the ApiService exposed by the app component.
     */
    private static class ContextProvider implements Provider<ApiService>
    {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get()
        {
            // A null ApiService from the app component throws NullPointerException with this
            // message.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
