/*
 * Builds the dependency graph for ERTH_AttributeCollectionActivity and writes a presenter, user,
 * app states and the value of getDatabase() into it. Builder gathers a NetworkModule, an
 * AttributeModule and a required AppComponent. build() supplies defaults for the two modules and
 * hands itself to initialize. initialize chains an API service provider into a memoized
 * ReportModelItem provider, and that into a memoized AttributePresenter provider. Each component
 * keeps its own cached instances, so two separately built components never share a presenter.
 */
package app.injection;

import api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppStatesFactory;
import app.di.AttributeModule;
import app.di.AttributePresenterFactory;
import app.di.NetworkModule;
import app.di.ReportModelItemFactory;
import app.di.UserFactory;
import in.norvano.android.gpstracker.ERTH_AttributeCollectionActivity;
import in.norvano.android.gpstracker.AttributeCollectionActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.AttributePresenter;
import repository.ReportModelItem;

public final class AttributeCollectionComponentImpl implements AttributeCollectionInjector {
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    /**
     * Memoized per component; the presenter factory receives this provider, so every presenter
     * path sees one ReportModelItem.
     */
    private Provider<ReportModelItem> attributeRepositoryProvider;
    private Provider<AttributePresenter> attributePresenterProvider;

    private AttributeCollectionComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.sessionModule));
        // Takes builder.appComponent directly, so it does not depend on the appComponent field,
        // which is assigned last.
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        attributeRepositoryProvider = DoubleCheck.provider(
                ReportModelItemFactory.create(builder.attributeModule, apiServiceProvider));
        attributePresenterProvider = DoubleCheck.provider(
                AttributePresenterFactory.create(builder.attributeModule, attributeRepositoryProvider));
        appComponent = builder.appComponent;
    }

    /**
     * The presenter, user and app states are shared across calls on the same component;
     * the Gson is fetched fresh from the app component each call.
     */
    private ERTH_AttributeCollectionActivity injectActivity(ERTH_AttributeCollectionActivity activity) {
        // Fields are set in this order; if a later get() or the null check throws, the fields
        // already set stay assigned.
        AttributeCollectionActivityInjector.setPresenter(activity, attributePresenterProvider.get());
        AttributeCollectionActivityInjector.setUser(activity, userProvider.get());
        // A null from appComponent.getDatabase() fails here with a NullPointerException instead of
        // leaving the field null.
        AttributeCollectionActivityInjector.setGson(activity,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        AttributeCollectionActivityInjector.setStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(ERTH_AttributeCollectionActivity activity) {
        injectActivity(activity);
    }

    /**
     * Setters may be called in any order or repeated; the last value wins, and a null argument
     * throws NullPointerException at once.
     */
    public static final class Builder {
        private NetworkModule sessionModule;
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
         * Unset modules become fresh no-argument instances before the app-component check, so
         * builder().build() with no appComponent call ends in IllegalStateException and no
         * component.
         */
        public AttributeCollectionInjector build() {
            if (sessionModule == null) {
                sessionModule = new NetworkModule();
            }
            if (attributeModule == null) {
                attributeModule = new AttributeModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AttributeCollectionComponentImpl(this);
        }

        /**
         * Fills sessionModule, which initialize hands to both UserFactory and AppStatesFactory.
         */
        public Builder networkModule(NetworkModule module) {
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
            // A null from getApiService() becomes a NullPointerException with this message;
            // nothing is cached here.
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
