/*
 * Builds one object graph that serves three activities: ERTH_ProfileActivity, ERTH_SplashActivity
 * and ERTH_VendorProfileActivity. The builder takes a NetworkModule and a ProfileModule, giving
 * each a default if unset, plus a required AppComponent. initialize() chains the API service into
 * a UserEditRepository and then a UserEditPresenter, and separately caches VendorPublicDetails
 * from the NetworkModule. Because every provider is DoubleCheck-cached, all activities injected by
 * the same component receive the same presenter, user and app states.
 */
package app.injection;

import data.UserEditRepository;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.ProfileModule;
import app.di.UserEditPresenterFactory;
import app.di.UserEditRepositoryFactory;
import app.di.UserFactory;
import app.di.VendorPublicDetailsFactory;
import api.ApiService;
import in.norvano.android.gpstracker.ERTH_ProfileActivity;
import in.norvano.android.gpstracker.ERTH_SplashActivity;
import in.norvano.android.gpstracker.ERTH_VendorProfileActivity;
import in.norvano.android.gpstracker.ProfileActivityInjector;
import in.norvano.android.gpstracker.SplashInjector;
import in.norvano.android.gpstracker.VendorProfileActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.UserEditPresenter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Implements VendorProfileInjector, whose three inject methods each delegate to one private
 * injection method below.
 */
public final class MultiActivityComponent implements VendorProfileInjector
{
    private AppComponent appComponent;
    private ProfileComponentProvider clientProvider;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private Provider<UserEditRepository> repositoryProvider;
     private Provider<UserEditPresenter> presenterProvider;
    /**
     * Only the splash injection reads this. It depends on the NetworkModule alone, so its place
     * after appComponent in initialize() does not matter.
     */
    private Provider<VendorPublicDetails> vendorDetailsProvider;

    private MultiActivityComponent(MultiActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static MultiActivityComponentBuilder builder() {
        return new MultiActivityComponentBuilder();
    }

    /**
     * repositoryProvider must be assigned before presenterProvider, because
     * UserEditPresenterFactory captures the field's value here and would get null otherwise.
     */
    private void initialize(final MultiActivityComponentBuilder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.clientProvider = new ProfileComponentProvider(builder.appComponent);
        this.repositoryProvider =
                DoubleCheck.provider(
                        UserEditRepositoryFactory.create(builder.profileModule,  clientProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        UserEditPresenterFactory.create(builder.profileModule,  repositoryProvider));

        this.appComponent = builder.appComponent;
        this.vendorDetailsProvider = DoubleCheck.provider(VendorPublicDetailsFactory.create(builder.appModule));
    }

    /**
     * Profile and vendor-profile injection run the same five steps through different setter
     * classes. Both call getDatabase() and getPicasso() on each injection, and a null from either
     * throws NullPointerException.
     */
    private ERTH_ProfileActivity injectProfileActivity(ERTH_ProfileActivity instance) {
        ProfileActivityInjector.setProfileStore(instance, presenterProvider.get());
        ProfileActivityInjector.setUser(instance, userProvider.get());
        ProfileActivityInjector.setAppStates(instance, appStatesProvider.get());
        ProfileActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        ProfileActivityInjector.setPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Splash injection differs from the other two. setPresenter and setStates take the shared
     * presenter and app states, setJsonParser gets the database and setPicassoLoader the Picasso
     * instance. It alone receives VendorPublicDetails.
     */
    private ERTH_SplashActivity injectSplashActivity(ERTH_SplashActivity instance) {
        SplashInjector.setPresenter(instance, presenterProvider.get());
        SplashInjector.setUser(instance, userProvider.get());
        SplashInjector.setStates(instance, appStatesProvider.get());
        SplashInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        SplashInjector.setPicassoLoader(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        SplashInjector.setVendorDetails(instance, vendorDetailsProvider.get());
        return instance;
    }

    private ERTH_VendorProfileActivity injectVendorProfileActivity(ERTH_VendorProfileActivity instance) {
        VendorProfileActivityInjector.setProfileStore(instance, presenterProvider.get());
        VendorProfileActivityInjector.setUser(instance, userProvider.get());
        VendorProfileActivityInjector.setAppStates(instance, appStatesProvider.get());
        VendorProfileActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        VendorProfileActivityInjector.setPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

     /**
      * Each public entry point fills the activity in place and ignores the returned reference.
      */
     @Override
     public void injectProfile(ERTH_ProfileActivity instance) {
         injectProfileActivity(instance);
     }

    @Override
    public void injectSplash(ERTH_SplashActivity instance) {
        injectSplashActivity(instance);
    }

    @Override
    public void injectVendorProfile(ERTH_VendorProfileActivity instance) {
        injectVendorProfileActivity(instance);
    }

    // Supplies the API service exposed by the app component.
    private static class ProfileComponentProvider implements Provider<ApiService> {

        private final AppComponent appComponent;

        ProfileComponentProvider(AppComponent AppComponent) {
            this.appComponent = AppComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters here are named after the module types, for example networkModule() and
     * appComponent(), and they still reject null with NullPointerException.
     */
    public static final class MultiActivityComponentBuilder {
        private NetworkModule appModule;
        private ProfileModule profileModule;
        private AppComponent appComponent;

        private MultiActivityComponentBuilder() {
        }

        public MultiActivityComponentBuilder networkModule(NetworkModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public MultiActivityComponentBuilder profileModule(ProfileModule profileModule) {
            this.profileModule = Preconditions.checkNotNull(profileModule);
            return this;
        }

        public MultiActivityComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * appComponent(c) is the only required call; build() then fills in default modules, and
         * without that call it throws IllegalStateException. Each build() creates a separate
         * component, so presenters are shared only among activities injected by the same
         * component.
         */
        public VendorProfileInjector build() {
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MultiActivityComponent(this);
        }
    }

}
