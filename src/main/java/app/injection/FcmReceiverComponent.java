/*
 * Supplies an AppFcmReceiverData instance with its dependencies. The network module yields the
 * current user and app states. The app component's ApiService builds the FCM token interactor, and
 * that interactor feeds the FCM token presenter. initialize sets up the providers once; they are
 * lazy and cached, so the first inject creates the objects and later injects reuse them, while the
 * getDatabase() value is read fresh on each inject.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.FcmTokenModule;
import app.di.FcmTokenInteractorFactory;
import app.di.FcmTokenPresenterFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fcm.AppFcmReceiverInjector;
import in.norvano.android.gpstracker.fcm.AppFcmReceiverData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.FcmTokenInteractor;
import javax.inject.Provider;
import presenter.FcmTokenPresenter;

/**
 * Component that injects the dependencies of {@link AppFcmReceiverData}.
 */
public final class FcmReceiverComponent implements FcmReceiverInjector
{
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    /**
     * Assigned before contextProvider here, but only inject reads it, so its place among the
     * assignments does not matter.
     */
    private AppComponent appComponent;

    private ContextProvider contextProvider;

    /**
     * Holds the FcmTokenInteractor built from the ApiService; serviceProvider wraps it into the
     * presenter.
     */
    private Provider<FcmTokenInteractor> dataProvider;

    private Provider<FcmTokenPresenter> serviceProvider;

    private FcmReceiverComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * dataProvider must be assigned before FcmTokenPresenterFactory.create receives it. fcmModule
     * is passed to both factories, so one module object serves the interactor and the presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        this.appComponent = builder.appComponent;

        this.contextProvider = new ContextProvider(builder.appComponent);


        this.dataProvider = DoubleCheck.provider(FcmTokenInteractorFactory.create(builder.fcmModule, contextProvider));


        this.serviceProvider = DoubleCheck.provider(FcmTokenPresenterFactory.create(builder.fcmModule, dataProvider));
    }

    @Override
    public void inject(AppFcmReceiverData fcmReceiverData)
    {
        injectFcmReceiverData(fcmReceiverData);
    }

    /**
     * Sets the user and states first, then the getDatabase() value through setFcmApi, then the
     * presenter. On a first call, a null getDatabase() throws before the presenter chain is ever
     * created.
     */
    private AppFcmReceiverData injectFcmReceiverData(AppFcmReceiverData instance)
    {
        AppFcmReceiverInjector.setCurrentUser(instance, userProvider.get());

        AppFcmReceiverInjector.setAppStates(instance, appStatesProvider.get());

        AppFcmReceiverInjector.setFcmApi(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        AppFcmReceiverInjector.setFcmPresenter(instance, serviceProvider.get());

        return instance;
    }

    /**
     * Builder for {@link FcmReceiverComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        private FcmTokenModule fcmModule;

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder fcmModule(FcmTokenModule fcmModule)
        {
            // A null argument throws NullPointerException immediately instead of selecting the
            // default.
            this.fcmModule = Preconditions.checkNotNull(fcmModule);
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
         * A missing fcmModule or networkModule is replaced by a new instance stored in the
         * builder. A missing app component throws IllegalStateException with AppComponent's
         * canonical class name in the message.
         */
        public FcmReceiverInjector build()
        {
            if (fcmModule == null)
            {
                this.fcmModule = new FcmTokenModule();
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FcmReceiverComponent(this);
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
            // Read on demand: each call asks the app component again, and a null result throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
