/*
 * Serves two screens from one graph: the login activity and the vendor code activity both receive
 * the same LoginPresenter. That presenter is built from a ReportPayload that draws on the app
 * component's ApiService, and both screens also get the user and app states from the network
 * module. The login activity additionally receives the app component's Picasso instance and the
 * VendorPublicDetails from the network module. Providers are cached per component, so injecting
 * both activities through one component gives them the same presenter, user and states objects.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.LoginModule;
import app.di.NetworkModule;
import app.di.ReportPayloadFactory;
import app.di.UserFactory;
import app.di.VendorPublicDetailsFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_LoginActivity;
import in.norvano.android.gpstracker.LoginActivityInjector;
import in.norvano.android.gpstracker.VendorCodeActivity;
import in.norvano.android.gpstracker.VendorCodeActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.ReportPayload;
import javax.inject.Provider;
import presenter.LoginPresenter;

/**
 * Component that injects the dependencies of {@link ERTH_LoginActivity} and {@link VendorCodeActivity}.
 */
public final class LoginComponent implements LoginInjector
{
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    private ContextProvider contextProvider;

    /**
     * Supplies the ReportPayload that loginPresenterProvider is built from.
     */
    private Provider<ReportPayload> reportPayloadProvider;

    /**
     * Read by both inject paths, so both activities share one presenter per component.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private AppComponent appComponent;

    /**
     * Read only when injecting the login activity.
     */
    private Provider<VendorPublicDetails> vendorPublicDetailsProvider;

    private LoginComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * reportPayloadProvider is assigned before the presenter factory that stores it. The presenter
     * factory is named by its full package because LoginInjector in this package is the interface
     * this class implements. networkModule feeds three factories: the user, the app states and the
     * vendor details.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        this.contextProvider = new ContextProvider(builder.appComponent);


        this.reportPayloadProvider = DoubleCheck.provider(ReportPayloadFactory.create(builder.loginModule, contextProvider));


        this.loginPresenterProvider = DoubleCheck.provider(app.di.LoginInjector.create(builder.loginModule, reportPayloadProvider));

        this.appComponent = builder.appComponent;

        this.vendorPublicDetailsProvider = DoubleCheck.provider(VendorPublicDetailsFactory.create(builder.networkModule));
    }

    @Override
    public void inject(ERTH_LoginActivity instance)
    {
        injectLoginActivity(instance);
    }

    /**
     * Java picks this overload or the one above by the argument's type; both come from
     * LoginInjector.
     */
    @Override
    public void inject(VendorCodeActivity vendorCodeActivity)
    {
        injectFragment(vendorCodeActivity);
    }

    /**
     * On first use this creates the presenter chain, the user, the vendor details and the states.
     * getDatabase() and getPicasso() are read on every call, and a null from either throws
     * NullPointerException with the given message.
     */
    private ERTH_LoginActivity injectLoginActivity(ERTH_LoginActivity instance)
    {
        LoginActivityInjector.setPresenter(instance, loginPresenterProvider.get());

        LoginActivityInjector.setRepository(instance,
                                            Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        LoginActivityInjector.setUser(instance, userProvider.get());

        LoginActivityInjector.setPicasso(instance,
                                         Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));

        LoginActivityInjector.setVendorDetails(instance, vendorPublicDetailsProvider.get());

        LoginActivityInjector.setAppStates(instance, appStatesProvider.get());
        return instance;
    }

    /**
     * Sets the same presenter, user and states that the login activity gets from this component,
     * plus the getDatabase() value; it sets neither Picasso nor the vendor details.
     */
    private VendorCodeActivity injectFragment(VendorCodeActivity instance)
    {
        VendorCodeActivityInjector.setPresenter(instance, loginPresenterProvider.get());

        VendorCodeActivityInjector.setRepository(instance,
                                                 Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        VendorCodeActivityInjector.setUser(instance, userProvider.get());

        VendorCodeActivityInjector.setAppStates(instance, appStatesProvider.get());

        return instance;
    }

    /**
     * Builder for {@link LoginComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        private LoginModule loginModule;

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder loginModule(LoginModule loginModule)
        {
            this.loginModule = Preconditions.checkNotNull(loginModule);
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
         * Defaults loginModule and networkModule to new instances kept in the builder. A missing
         * app component throws IllegalStateException naming AppComponent.
         */
        public LoginInjector build()
        {
            if (loginModule == null)
            {
                this.loginModule = new LoginModule();
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginComponent(this);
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
            // Not cached: each call asks the app component for its ApiService, and a null result
            // throws NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
