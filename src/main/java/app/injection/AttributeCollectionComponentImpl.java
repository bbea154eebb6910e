package app.injection;

import api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.AttributeModule;
import di.AttributeModule_ProvidePresenterFactory;
import di.AttributeModule_ProvideRepositoryFactory;
import di.SessionModule;
import di.SessionModule_ProvideAppStatesFactory;
import di.SessionModule_ProvideUserFactory;
import in.norvano.android.gpstracker.ERTH_AttributeCollectionActivity;
import in.norvano.android.gpstracker.ERTH_AttributeCollectionActivity_MembersInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.AttributePresenter;
import repository.AttributeRepository;

/**
 * Wires the attribute collection screen from a session module, an attribute module and the parent
 * app component; only the app component is required.
 */
public final class AttributeCollectionComponentImpl implements AttributeCollectionComponent {
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    private Provider<AttributeRepository> attributeRepositoryProvider;
    private Provider<AttributePresenter> attributePresenterProvider;

    private AttributeCollectionComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers wrapped in DoubleCheck build their value once per component and return that same
     * instance afterwards.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(SessionModule_ProvideUserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(SessionModule_ProvideAppStatesFactory.create(builder.sessionModule));
        // The API service is looked up from the app component on every get; only the repository
        // built from it is kept.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        attributeRepositoryProvider = DoubleCheck.provider(
                AttributeModule_ProvideRepositoryFactory.create(builder.attributeModule, apiServiceProvider));
        // Must follow the repository provider assignment, since the presenter factory takes
        // attributeRepositoryProvider.
        attributePresenterProvider = DoubleCheck.provider(
                AttributeModule_ProvidePresenterFactory.create(builder.attributeModule, attributeRepositoryProvider));
        appComponent = builder.appComponent;
    }

    /**
     * The presenter, user and app states are shared across calls on the same component;
     * preferences are fetched fresh from the app component each call.
     */
    private ERTH_AttributeCollectionActivity injectActivity(ERTH_AttributeCollectionActivity activity) {
        ERTH_AttributeCollectionActivity_MembersInjector.injectAttributePresenter(activity, attributePresenterProvider.get());
        ERTH_AttributeCollectionActivity_MembersInjector.injectUser(activity, userProvider.get());
        // A null from appComponent.preferences() fails here with a NullPointerException instead of
        // leaving the field null.
        ERTH_AttributeCollectionActivity_MembersInjector.injectPreferences(activity,
                Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
        ERTH_AttributeCollectionActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(ERTH_AttributeCollectionActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private SessionModule sessionModule;
        private AttributeModule attributeModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder attributeModule(AttributeModule module) {
            attributeModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Defaults are created only for modules not set through the builder; calling build with no
         * app component throws IllegalStateException.
         */
        public AttributeCollectionComponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (attributeModule == null) {
                attributeModule = new AttributeModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AttributeCollectionComponentImpl(this);
        }

        public Builder sessionModule(SessionModule module) {
            sessionModule = Preconditions.checkNotNull(module);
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
            return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
