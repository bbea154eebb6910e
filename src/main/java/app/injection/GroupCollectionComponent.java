/*
 * Assembles everything the group collection activity needs. There are eight presenter chains, and
 * in each one an interactor, repository or model built from the app component's ApiService is
 * passed to its presenter; the user and app states come from the network module. initialize wires
 * all providers once, in dependency order, and each provider builds its object on the first get()
 * and reuses it on later injects. inject then sets the eight presenters, the user, the
 * getDatabase() value and the states on the activity through static setters.
 */
package app.injection;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.AttributeModule;
import app.di.AttributePresenterFactory;
import app.di.CommandListModule;
import app.di.CommandListPresenterFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListModule;
import app.di.DriverListPresenterFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListModule;
import app.di.GeofenceListPresenterFactory;
import app.di.GroupEditInteractorFactory;
import app.di.GroupEditModule;
import app.di.GroupEditPresenterFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.NetworkModule;
import app.di.NotificationListInteractorFactory;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.PermissionModule;
import app.di.PermissionPresenterFactory;
import app.di.ReportModelItemFactory;
import app.di.UserFactory;
import app.di.VehicleModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_GroupCollectionActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DriverListInteractor;
import interactor.GeofenceListInteractor;
import interactor.GroupEditInteractor;
import interactor.GroupListInteractor;
import repository.NotificationListRepository;
import repository.PermissionRepository;
import repository.ReportModelItem;
import interactor.VehicleModel;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupEditPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

/**
 * Component that injects the dependencies of {@link ERTH_GroupCollectionActivity}.
 */
public final class GroupCollectionComponent implements GroupCollectionInjector
{
    private Provider<User> userProvider;

    private Provider<AppStates> appStatesProvider;

    /**
     * One instance serves all eight chains. It is not cached, so each get() queries the app
     * component again.
     */
    private ContextProvider contextProvider;

    /**
     * Supplies the GroupListInteractor that groupListPresenterProvider is built on.
     */
    private Provider<GroupListInteractor> groupListInteractorProvider;

    private Provider<GroupListPresenter> groupListPresenterProvider;

    private Provider<GroupEditInteractor> groupEditInteractorProvider;

    private Provider<GroupEditPresenter> groupEditPresenterProvider;

    private Provider<GeofenceListInteractor> geofenceListInteractorProvider;

    private Provider<GeofenceListPresenter> geofenceListPresenterProvider;

    private Provider<DriverListInteractor> driverListInteractorProvider;

    private Provider<DriverListPresenter> driverListPresenterProvider;

    /**
     * Supplies the ReportModelItem, built from the ApiService through the attribute module, which
     * attributePresenterProvider wraps.
     */
    private Provider<ReportModelItem> reportModelItemProvider;

    private Provider<AttributePresenter> attributePresenterProvider;

    /**
     * Supplies the PermissionRepository that permissionPresenterProvider is built on.
     */
    private Provider<PermissionRepository> permissionInteractorProvider;

    private Provider<PermissionPresenter> permissionPresenterProvider;

    /**
     * Supplies the VehicleModel, built through the command list module, that
     * commandListPresenterProvider receives.
     */
    private Provider<VehicleModel> vehicleModelProvider;

    private Provider<CommandListPresenter> commandListPresenterProvider;

    /**
     * Supplies the NotificationListRepository that notificationListPresenterProvider is built on.
     */
    private Provider<NotificationListRepository> notificationListInteractorProvider;

    private Provider<NotificationListPresenter> notificationListPresenterProvider;

    private AppComponent appComponent;

    private GroupCollectionComponent(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Within each pair the first provider must be assigned before the second, because the factory
     * stores the provider reference it receives. The eight pairs do not depend on one another.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        // networkModule feeds both UserFactory and AppStatesFactory, so both objects come from one
        // module instance.
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));

        this.contextProvider = new ContextProvider(builder.appComponent);


        this.groupListInteractorProvider = DoubleCheck.provider(GroupListInteractorFactory.create(builder.groupListModule, contextProvider));


        this.groupListPresenterProvider = DoubleCheck.provider(GroupListPresenterFactory.create(builder.groupListModule, groupListInteractorProvider));

        this.groupEditInteractorProvider = DoubleCheck.provider(GroupEditInteractorFactory.create(builder.groupEditModule, contextProvider));


        this.groupEditPresenterProvider = DoubleCheck.provider(GroupEditPresenterFactory.create(builder.groupEditModule, groupEditInteractorProvider));

        // The geofence list and driver list chains use the same factories as the dedicated
        // collection components. This component still keeps its own cached instances of them.
        this.geofenceListInteractorProvider = DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.presenterModule, contextProvider));


        this.geofenceListPresenterProvider = DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.presenterModule, geofenceListInteractorProvider));

        this.driverListInteractorProvider = DoubleCheck.provider(DriverListInteractorFactory.create(builder.userModule, contextProvider));


        this.driverListPresenterProvider = DoubleCheck.provider(DriverListPresenterFactory.create(builder.userModule, driverListInteractorProvider));

        // groupModule is an AttributeModule; it is passed to both the ReportModelItem and the
        // AttributePresenter factories.
        this.reportModelItemProvider = DoubleCheck.provider(ReportModelItemFactory.create(builder.groupModule, contextProvider));


        this.attributePresenterProvider = DoubleCheck.provider(AttributePresenterFactory.create(builder.groupModule, reportModelItemProvider));

        // The permission chain and the chains below follow the same pattern: the factory takes its
        // module and the ApiService provider, and the presenter factory takes that result's
        // provider.
        this.permissionInteractorProvider = DoubleCheck.provider(PermissionRepositoryFactory.create(builder.permissionModule,
                                                                                                   contextProvider));


        this.permissionPresenterProvider = DoubleCheck.provider(PermissionPresenterFactory.create(builder.permissionModule,
                                                                                                  permissionInteractorProvider));

        this.vehicleModelProvider = DoubleCheck.provider(VehicleModelFactory.create(builder.commandListModule, contextProvider));


        this.commandListPresenterProvider = DoubleCheck.provider(CommandListPresenterFactory.create(builder.commandListModule, vehicleModelProvider));

        this.notificationListInteractorProvider = DoubleCheck.provider(NotificationListInteractorFactory.create(builder.notificationListModule, contextProvider));


        this.notificationListPresenterProvider = DoubleCheck.provider(NotificationListPresenterFactory.create(builder.notificationListModule, notificationListInteractorProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ERTH_GroupCollectionActivity activity)
    {
        injectGroupCollectionActivity(activity);
    }

    /**
     * Each setter's name differs from the presenter it receives: group list goes to
     * setSelectionProvider, group edit to setPresenter, geofence list to setRouteProvider and
     * driver list to setMapProvider. Likewise attribute goes to setAdapterSource, permission to
     * setSecondaryPresenter, command list to setListProvider and notification list to
     * setGroupProvider. On the first inject, each get() creates its whole chain.
     */
    private ERTH_GroupCollectionActivity injectGroupCollectionActivity(ERTH_GroupCollectionActivity instance)
    {
        in.norvano.android.gpstracker.GroupCollectionInjector.setSelectionProvider(instance, groupListPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setPresenter(instance, groupEditPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setRouteProvider(instance, geofenceListPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setMapProvider(instance, driverListPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setAdapterSource(instance, attributePresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setSecondaryPresenter(instance, permissionPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setListProvider(instance, commandListPresenterProvider.get());

        in.norvano.android.gpstracker.GroupCollectionInjector.setGroupProvider(instance, notificationListPresenterProvider.get());



        // The user and states are set after all eight presenters, so a failure while building any
        // chain leaves them unset.
        in.norvano.android.gpstracker.GroupCollectionInjector.setUser(instance, userProvider.get());



        // getDatabase() is read on every inject. A null result throws NullPointerException with
        // this message after the presenters and user are already set.
        in.norvano.android.gpstracker.GroupCollectionInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));



        in.norvano.android.gpstracker.GroupCollectionInjector.setStates(instance, appStatesProvider.get());


        return instance;
    }

    /**
     * Builder for {@link GroupCollectionComponent}; the app component is required, the modules default to new instances.
     */
    public static final class Builder
    {
        /**
         * Each module field stays null until its setter or build() fills it.
         */
        private NetworkModule networkModule;

        private GroupListModule groupListModule;

        private GroupEditModule groupEditModule;

        private GeofenceListModule presenterModule;

        private DriverListModule userModule;

        private AttributeModule groupModule;

        private CommandListModule commandListModule;

        private PermissionModule permissionModule;

        private NotificationListModule notificationListModule;

        private AppComponent appComponent;

        private Builder()
        {
        }

        /**
         * A null module throws NullPointerException here instead of falling back to the default;
         * the same rule holds for every setter below.
         */
        public Builder groupListModule(GroupListModule groupListModule)
        {
            this.groupListModule = Preconditions.checkNotNull(groupListModule);
            return this;
        }

        public Builder groupEditModule(GroupEditModule groupEditModule)
        {
            this.groupEditModule = Preconditions.checkNotNull(groupEditModule);
            return this;
        }

        public Builder presenterModule(GeofenceListModule presenterModule)
        {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder userModule(DriverListModule userModule)
        {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder groupModule(AttributeModule groupModule)
        {
            this.groupModule = Preconditions.checkNotNull(groupModule);
            return this;
        }

        public Builder commandListModule(CommandListModule commandListModule)
        {
            this.commandListModule = Preconditions.checkNotNull(commandListModule);
            return this;
        }

        public Builder permissionModule(PermissionModule permissionModule)
        {
            this.permissionModule = Preconditions.checkNotNull(permissionModule);
            return this;
        }

        public Builder notificationListModule(NotificationListModule notificationListModule)
        {
            this.notificationListModule = Preconditions.checkNotNull(notificationListModule);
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
         * Each of the nine modules gets a new default instance if unset. The app component is the
         * only mandatory input and is checked last, so the defaults are already written into the
         * builder even when this call then throws.
         */
        public GroupCollectionInjector build()
        {
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            if (groupListModule == null)
            {
                this.groupListModule = new GroupListModule();
            }
            if (groupEditModule == null)
            {
                this.groupEditModule = new GroupEditModule();
            }
            if (presenterModule == null)
            {
                this.presenterModule = new GeofenceListModule();
            }
            if (userModule == null)
            {
                this.userModule = new DriverListModule();
            }
            if (groupModule == null)
            {
                this.groupModule = new AttributeModule();
            }
            if (commandListModule == null)
            {
                this.commandListModule = new CommandListModule();
            }
            if (permissionModule == null)
            {
                this.permissionModule = new PermissionModule();
            }
            if (notificationListModule == null)
            {
                this.notificationListModule = new NotificationListModule();
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GroupCollectionComponent(this);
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
