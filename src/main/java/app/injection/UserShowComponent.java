/*
 * Assembles the dependencies for ERTH_UserShowActivity. Twelve modules yield eleven presenters,
 * and the graph also supplies a User, AppStates and the AppComponent's getDatabase result. The
 * Builder fills each unset module with a default instance and requires an AppComponent. initialize
 * chains every presenter provider to a model, repository or interactor provider that draws on
 * ClientProvider. inject then pulls each memoized value and passes it to a
 * UserShowActivityInjector setter, so presenters are built on the first injection and reused by
 * later injections through the same component.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.AttributePresenterFactory;
import app.di.CalendarPresenterFactory;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandInteractorFactory;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.DeviceSearchInteractorFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListPresenterFactory;
import app.di.DriverListModule;
import app.di.GeoModelFactory;
import app.di.CalendarModule;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListModule;
import app.di.GeofenceListPresenterFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.NetworkModule;
import app.di.PermissionPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ReportModelItemFactory;
import app.di.PermissionModule;
import app.di.AttributeModule;
import app.di.UserEditRepositoryFactory;
import app.di.UserEditPresenterFactory;
import app.di.UserFactory;
import app.di.UserListModule;
import app.di.UserListPresenterFactory;
import app.di.ProfileModule;
import app.di.UserListInteractorFactory;
import app.di.VehicleModelFactory;
import app.di.CommandListModule;
import in.norvano.android.gpstracker.ERTH_UserShowActivity;
import in.norvano.android.gpstracker.UserShowActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.PermissionPresenter;
import presenter.UserEditPresenter;
import presenter.UserListPresenter;
import interactor.CommandInteractor;
import repository.DeviceSearchRepository;
import interactor.DriverListInteractor;
import repository.GeoModel;
import interactor.GeofenceListInteractor;
import interactor.GroupListInteractor;
import repository.PermissionRepository;
import repository.ReportModelItem;
import data.UserEditRepository;
import interactor.UserListInteractor;
import interactor.VehicleModel;
import dagger.internal.DoubleCheck;

/**
 * Each Provider field is assigned exactly once in initialize. All of them are DoubleCheck-wrapped,
 * so each object they produce is shared for the component's lifetime.
 */
public final class UserShowComponent implements UserShowInjector {
  private ClientProvider clientProvider;

  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<VehicleModel> vehicleModelProvider;

  private Provider<CommandListPresenter> commandListPresenterProvider;

  private Provider<DeviceSearchRepository> deviceSearchRepositoryProvider;

  private Provider<DeviceSearchPresenter> deviceSearchPresenterProvider;

  private Provider<ReportModelItem> reportModelItemProvider;

  private Provider<AttributePresenter> attributePresenterProvider;

  private Provider<PermissionRepository> permissionRepositoryProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  private Provider<GroupListInteractor> groupListInteractorProvider;

  private Provider<GroupListPresenter> groupListPresenterProvider;

  private Provider<GeofenceListInteractor> geofenceListInteractorProvider;

  private Provider<GeofenceListPresenter> geofenceListPresenterProvider;

  private Provider<UserListInteractor> userRepositoryProvider;

  private Provider<UserListPresenter> userListPresenterProvider;

  private Provider<DriverListInteractor> driverListInteractorProvider;

  private Provider<DriverListPresenter> driverListPresenterProvider;

  private Provider<GeoModel> geoModelProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private Provider<CommandInteractor> commandRepositoryProvider;

  private Provider<CommandSendPresenter> commandSendPresenterProvider;

  private Provider<UserEditRepository> userDevicesRepositoryProvider;

  private Provider<UserEditPresenter> userEditPresenterProvider;

  /**
   * Private, so instances come only from Builder.build.
   */
  private UserShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Pairs are ordered so that every backing provider exists before its presenter factory receives
   * it, and clientProvider exists before any factory that uses it. Moving a presenter line above
   * its pair would pass null. Each module is passed to both factories of its pair; for example,
   * userListModule goes to both UserListInteractorFactory and UserListPresenterFactory.
   */
  private void initialize(Builder builder) {
    // User and AppStates both come from networkModule and are memoized, so the same objects are
    // handed out on every injection.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.vehicleModelProvider =
        DoubleCheck.provider(VehicleModelFactory.create(builder.vehicleModule, clientProvider));
    this.commandListPresenterProvider =
        DoubleCheck.provider(CommandListPresenterFactory.create(builder.vehicleModule, vehicleModelProvider));
    this.deviceSearchRepositoryProvider =
        DoubleCheck.provider(DeviceSearchInteractorFactory.create(builder.deviceSearchModule, clientProvider));
    this.deviceSearchPresenterProvider =
        DoubleCheck.provider(DeviceSearchPresenterFactory.create(
            builder.deviceSearchModule, deviceSearchRepositoryProvider));
    this.reportModelItemProvider =
        DoubleCheck.provider(ReportModelItemFactory.create(builder.serviceModule, clientProvider));
    this.attributePresenterProvider =
        DoubleCheck.provider(
            AttributePresenterFactory.create(builder.serviceModule, reportModelItemProvider));
    this.permissionRepositoryProvider =
        DoubleCheck.provider(PermissionRepositoryFactory.create(builder.repositoryModule, clientProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(PermissionPresenterFactory.create(
            builder.repositoryModule, permissionRepositoryProvider));
    // Read only by injectUserShowActivity, so its place among the provider assignments has no
    // effect on them.
    this.appComponent = builder.appComponent;
    this.groupListInteractorProvider =
        DoubleCheck.provider(GroupListInteractorFactory.create(builder.groupListModule, clientProvider));
    this.groupListPresenterProvider =
        DoubleCheck.provider(GroupListPresenterFactory.create(
            builder.groupListModule, groupListInteractorProvider));
    this.geofenceListInteractorProvider =
        DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.geofenceListModule, clientProvider));
    this.geofenceListPresenterProvider =
        DoubleCheck.provider(GeofenceListPresenterFactory.create(
            builder.geofenceListModule, geofenceListInteractorProvider));
    this.userRepositoryProvider =
        DoubleCheck.provider(UserListInteractorFactory.create(builder.userListModule, clientProvider));
    this.userListPresenterProvider =
        DoubleCheck.provider(UserListPresenterFactory.create(builder.userListModule, userRepositoryProvider));
    this.driverListInteractorProvider =
        DoubleCheck.provider(DriverListInteractorFactory.create(builder.driverModule, clientProvider));
    this.driverListPresenterProvider =
        DoubleCheck.provider(DriverListPresenterFactory.create(
            builder.driverModule, driverListInteractorProvider));
    // geoModule is a CalendarModule. It supplies both the GeoModel and the CalendarPresenter,
    // which receives the GeoModel provider.
    this.geoModelProvider = DoubleCheck.provider(GeoModelFactory.create(builder.geoModule, clientProvider));
    this.calendarPresenterProvider =
        DoubleCheck.provider(CalendarPresenterFactory.create(builder.geoModule, geoModelProvider));
    this.commandRepositoryProvider =
        DoubleCheck.provider(CommandInteractorFactory.create(builder.commandModule, clientProvider));
    this.commandSendPresenterProvider =
        DoubleCheck.provider(CommandSendPresenterFactory.create(
            builder.commandModule, commandRepositoryProvider));
    // userModule is a ProfileModule, used by both the UserEditRepository and UserEditPresenter
    // factories.
    this.userDevicesRepositoryProvider =
        DoubleCheck.provider(UserEditRepositoryFactory.create(builder.userModule, clientProvider));
    this.userEditPresenterProvider =
        DoubleCheck.provider(UserEditPresenterFactory.create(
            builder.userModule, userDevicesRepositoryProvider));
  }

  /**
   * Setter names do not reveal types; the calls below map them as follows. CommandListPresenter
   * goes to setUserFilter, DeviceSearchPresenter to setUserView, AttributePresenter to
   * setUserAdapter, PermissionPresenter to setUserTracker and GroupListPresenter to
   * setUserCallback. GeofenceListPresenter goes to setUserSource, UserListPresenter to
   * setUserHelper, DriverListPresenter to setUserMapper, CalendarPresenter to setPresenter,
   * CommandSendPresenter to setUserSorter and UserEditPresenter to setUserStore.
   */
  private ERTH_UserShowActivity injectUserShowActivity(ERTH_UserShowActivity instance) {
    // On the component's first injection, each get here is the first request on its provider and
    // creates the object. Later injections receive the cached objects.
    UserShowActivityInjector.setUserFilter(instance, commandListPresenterProvider.get());
    UserShowActivityInjector.setUserView(instance, deviceSearchPresenterProvider.get());
    UserShowActivityInjector.setUserAdapter(instance, attributePresenterProvider.get());
    UserShowActivityInjector.setUserTracker(instance, permissionPresenterProvider.get());
    UserShowActivityInjector.setUserCallback(instance, groupListPresenterProvider.get());
    UserShowActivityInjector.setUserSource(instance, geofenceListPresenterProvider.get());
    UserShowActivityInjector.setUserHelper(instance, userListPresenterProvider.get());
    UserShowActivityInjector.setUserMapper(instance, driverListPresenterProvider.get());
    UserShowActivityInjector.setPresenter(instance, calendarPresenterProvider.get());
    UserShowActivityInjector.setUserSorter(instance, commandSendPresenterProvider.get());
    UserShowActivityInjector.setUserStore(instance, userEditPresenterProvider.get());
    UserShowActivityInjector.setUser(instance, userProvider.get());
    UserShowActivityInjector.setAppStates(instance, appStatesProvider.get());
    // The database value is null-checked last. If getDatabase returns null, NullPointerException
    // is thrown after all thirteen earlier setters have run, leaving the activity partly filled.
    UserShowActivityInjector.setRepository(instance, checkNotNull(
        appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ERTH_UserShowActivity activity) {
    injectUserShowActivity(activity);
  }

  /**
   * Holds one optional slot per module plus the required appComponent. Each field stays null until
   * a setter or build fills it, and every setter rejects null through checkNotNull.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private CommandListModule vehicleModule;

    private DeviceSearchModule deviceSearchModule;

    private AttributeModule serviceModule;

    private PermissionModule repositoryModule;

    private GroupListModule groupListModule;

    private GeofenceListModule geofenceListModule;

    private UserListModule userListModule;

    private DriverListModule driverModule;

    private CalendarModule geoModule;

    private CommandSendModule commandModule;

    private ProfileModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder userModule(ProfileModule userModule) {
      this.userModule = checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the AttributeModule in the field named serviceModule.
     */
    public Builder attributeModule(AttributeModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    /**
     * Twelve modules fall back to default instances. Only a missing appComponent stops the build
     * with IllegalStateException, and it is checked after the defaults are assigned.
     */
    public UserShowInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (vehicleModule == null) {
        this.vehicleModule = new CommandListModule();
      }
      if (deviceSearchModule == null) {
        this.deviceSearchModule = new DeviceSearchModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new AttributeModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new PermissionModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (geofenceListModule == null) {
        this.geofenceListModule = new GeofenceListModule();
      }
      if (userListModule == null) {
        this.userListModule = new UserListModule();
      }
      if (driverModule == null) {
        this.driverModule = new DriverListModule();
      }
      if (geoModule == null) {
        this.geoModule = new CalendarModule();
      }
      if (commandModule == null) {
        this.commandModule = new CommandSendModule();
      }
      if (userModule == null) {
        this.userModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserShowComponent(this);
    }

    /**
     * Stores the CalendarModule in geoModule, which backs both the GeoModel and CalendarPresenter
     * providers.
     */
    public Builder calendarModule(CalendarModule geoModule) {
      this.geoModule = checkNotNull(geoModule);
      return this;
    }

    /**
     * Takes a CommandListModule and sets vehicleModule; a CommandSendModule is set through
     * commandSendModule instead.
     */
    public Builder commandModule(CommandListModule vehicleModule) {
      this.vehicleModule = checkNotNull(vehicleModule);
      return this;
    }

    /**
     * Sets the commandModule field, which the command interactor and command send presenter
     * factories both use.
     */
    public Builder commandSendModule(CommandSendModule commandModule) {
      this.commandModule = checkNotNull(commandModule);
      return this;
    }

    /**
     * Takes a DeviceSearchModule, not a DeviceModule, and stores it in deviceSearchModule.
     */
    public Builder deviceModule(DeviceSearchModule deviceSearchModule) {
      this.deviceSearchModule = checkNotNull(deviceSearchModule);
      return this;
    }

    public Builder driverModule(DriverListModule driverModule) {
      this.driverModule = checkNotNull(driverModule);
      return this;
    }

    public Builder geofenceModule(GeofenceListModule geofenceListModule) {
      this.geofenceListModule = checkNotNull(geofenceListModule);
      return this;
    }

    public Builder groupModule(GroupListModule groupListModule) {
      this.groupListModule = checkNotNull(groupListModule);
      return this;
    }

    /**
     * Stores the PermissionModule in the field named repositoryModule.
     */
    public Builder permissionModule(PermissionModule repositoryModule) {
      this.repositoryModule = checkNotNull(repositoryModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = checkNotNull(networkModule);
      return this;
    }

    public Builder userListModule(UserListModule userListModule) {
      this.userListModule = checkNotNull(userListModule);
      return this;
    }
  }

  // Supplies the API service exposed by the app component.
  private static class ClientProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return checkNotNull(appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
