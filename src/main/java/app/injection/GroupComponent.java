/*
 * Injects the single-group activity. It supplies a group edit presenter, built on a group edit
 * interactor that draws on the app component's ApiService, along with the user and app states from
 * the network module and the app component's getDatabase() value. initialize links the providers
 * once, and each cached provider builds its object on the first get() and returns it on later
 * injects. The builder defaults both modules and requires the app component.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.GroupEditInteractorFactory;
import app.di.GroupEditModule;
import app.di.GroupEditPresenterFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_GroupActivity;
import in.norvano.android.gpstracker.GroupInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.GroupEditInteractor;
import javax.inject.Provider;
import presenter.GroupEditPresenter;

/**
 * Component that injects the dependencies of {@link ERTH_GroupActivity}.
 */
public final class GroupComponent implements GroupActivityInjector
{
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    /**
     * Not cached: each get() reads getApiService() from the app component again.
     */
    private ContextProvider contextProvider;

    /**
     * Supplies the GroupEditInteractor that groupEditPresenterProvider is built on.
     */
    private Provider<GroupEditInteractor> groupEditInteractorProvider;

    private Provider<GroupEditPresenter> groupEditPresenterProvider;

    private AppComponent appComponent;

    private GroupComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * The interactor provider is assigned before the presenter factory receives it, because the
     * factory keeps that reference.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        this.contextProvider = new ContextProvider(builder.appComponent);


        this.groupEditInteractorProvider = DoubleCheck.provider(GroupEditInteractorFactory.create(builder.groupEditModule, contextProvider));


        this.groupEditPresenterProvider = DoubleCheck.provider(GroupEditPresenterFactory.create(builder.groupEditModule, groupEditInteractorProvider));

        this.appComponent = builder.appComponent;
    }

    /**
     * Implements GroupActivityInjector's single method and delegates to injectMembers.
     */
    @Override
    public void injectGroupActivity(ERTH_GroupActivity instance)
    {
        injectMembers(instance);
    }

    /**
     * getDatabase() is read last, after the presenter, user and states are set. A null result
     * throws NullPointerException once those three setters have already run.
     */
    private ERTH_GroupActivity injectMembers(ERTH_GroupActivity instance)
    {
        // GroupInjector is the setter class imported from the activity's package; the first call
        // here creates the interactor and the presenter.
        GroupInjector.setPresenter(instance, groupEditPresenterProvider.get());


        GroupInjector.setUser(instance, userProvider.get());

        GroupInjector.setStates(instance, appStatesProvider.get());

        GroupInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    /**
     * Builder for {@link GroupComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        private GroupEditModule groupEditModule;

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder groupEditModule(GroupEditModule groupEditModule)
        {
            this.groupEditModule = Preconditions.checkNotNull(groupEditModule);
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
         * A missing groupEditModule or networkModule becomes a new instance kept in the builder. A
         * missing app component throws IllegalStateException naming AppComponent.
         */
        public GroupActivityInjector build()
        {
            if (groupEditModule == null)
            {
                this.groupEditModule = new GroupEditModule();
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GroupComponent(this);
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
