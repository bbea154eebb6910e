/*
 * Builds the graph for ERTH_DeviceShowActivity with seven interactor/presenter pairs, for the
 * Device, GeofenceList, DriverList, CommandList, Attribute, Permission and CommandSend presenters.
 * These come from eight modules and a required parent AppComponent. Each pair's first provider
 * takes the parent's ApiService through DataProvider, and its second takes the first provider. All
 * providers are DoubleCheck-wrapped, so objects are created on the first inject() and reused
 * afterwards. inject() sets the seven presenters, a cached User, a cached AppStates and the
 * parent's database on the activity.
 */
package app.injection;

import api.ApiService;
import app.di.AttributeModule;
import app.di.AttributePresenterFactory;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceModule;
import app.di.DevicePresenterFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListPresenterFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.DriverListModule;
import app.di.CommandListModule;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import app.di.PermissionPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ReportModelItemFactory;
import app.di.CommandInteractorFactory;
import app.di.PermissionModule;
import app.di.GeofenceListModule;
import app.di.VehicleModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_DeviceShowActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DeviceInteractor;
import interactor.DriverListInteractor;
import interactor.GeofenceListInteractor;
import repository.PermissionRepository;
import repository.ReportModelItem;
import interactor.CommandInteractor;
import interactor.VehicleModel;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.PermissionPresenter;

public final class DeviceShowComponent implements DeviceShowInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Shared by the seven interactor-side factories; it does not cache, so each of its get() calls
   * asks the parent for the ApiService.
   */
  private DataProvider dataProvider;

  /**
   * Each ...Provider field feeds the ...Store field of the same prefix. Several of these names
   * hold different types than the same names in DeviceComponent; for example, mapProvider here
   * holds a GeofenceListInteractor.
   */
  private Provider<DeviceInteractor> stateProvider;

  private Provider<DevicePresenter> stateStore;

  private Provider<GeofenceListInteractor> mapProvider;

  private Provider<GeofenceListPresenter> mapStore;

  private Provider<DriverListInteractor> trackProvider;

  private Provider<DriverListPresenter> trackStore;

  private Provider<VehicleModel> alertProvider;

  private Provider<CommandListPresenter> alertStore;

  private Provider<ReportModelItem> reportProvider;

  private Provider<AttributePresenter> reportStore;

  private Provider<PermissionRepository> settingsProvider;

  private Provider<PermissionPresenter> settingsStore;

  private Provider<CommandInteractor> taskProvider;

  private Provider<CommandSendPresenter> taskStore;

  /**
   * Read only by injectDeviceShowActivity, for getDatabase().
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from build(), after appComponent has been checked and every
   * unset module defaulted.
   */
  private DeviceShowComponent(DeviceShowComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceShowComponentBuilder builder() {
    return new DeviceShowComponentBuilder();
  }

  /**
   * Order matters: dataProvider is assigned first, and each interactor-side provider before its
   * presenter factory, because the factories receive the field's current value and would otherwise
   * get null.
   */
  private void initialize(final DeviceShowComponentBuilder builder) {
    // DoubleCheck memoizes the first get() result, so each component keeps one User and one
    // AppStates.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    this.dataProvider = new DataProvider(builder.appComponent);
    this.stateProvider =
        DoubleCheck.provider(
            DeviceStateInteractorFactory.create(builder.userModule, dataProvider));
    this.stateStore =
        DoubleCheck.provider(DevicePresenterFactory.create(builder.userModule, stateProvider));
    // builder.taskModule, a GeofenceListModule, feeds both halves of the mapProvider/mapStore
    // pair.
    this.mapProvider =
        DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.taskModule, dataProvider));
    this.mapStore =
        DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.taskModule, mapProvider));
    this.trackProvider =
        DoubleCheck.provider(
            DriverListInteractorFactory.create(builder.listModule, dataProvider));
    this.trackStore =
        DoubleCheck.provider(DriverListPresenterFactory.create(builder.listModule, trackProvider));
    // builder.mapModule, a CommandListModule, feeds VehicleModelFactory and
    // CommandListPresenterFactory for the alertProvider/alertStore pair.
    this.alertProvider =
        DoubleCheck.provider(VehicleModelFactory.create(builder.mapModule, dataProvider));
    this.alertStore =
        DoubleCheck.provider(CommandListPresenterFactory.create(builder.mapModule, alertProvider));
    this.reportProvider =
        DoubleCheck.provider(ReportModelItemFactory.create(builder.alertModule, dataProvider));
    this.reportStore =
        DoubleCheck.provider(AttributePresenterFactory.create(builder.alertModule, reportProvider));
    this.settingsProvider =
        DoubleCheck.provider(
            PermissionRepositoryFactory.create(builder.settingsModule, dataProvider));
    this.settingsStore =
        DoubleCheck.provider(
            PermissionPresenterFactory.create(builder.settingsModule, settingsProvider));
    // builder.trackModule, a CommandSendModule, feeds the taskProvider/taskStore pair.
    this.taskProvider =
        DoubleCheck.provider(CommandInteractorFactory.create(builder.trackModule, dataProvider));
    this.taskStore =
        DoubleCheck.provider(CommandSendPresenterFactory.create(builder.trackModule, taskProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * Makes ten setter calls: seven presenters, then the User, AppStates and database. Because every
   * store is memoized, a second activity injected through this component receives the same seven
   * presenter objects as the first.
   */
  private ERTH_DeviceShowActivity injectDeviceShowActivity(ERTH_DeviceShowActivity instance) {
    in.norvano.android.gpstracker.DeviceShowInjector.setTrackProvider(instance, stateStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setRouteProvider(instance, mapStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setMapProvider(instance, trackStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setListProvider(instance, alertStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setAdapterSource(instance, reportStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setPresenter(instance, settingsStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setDeviceProvider(instance, taskStore.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setUser(instance, userProvider.get());
    in.norvano.android.gpstracker.DeviceShowInjector.setStates(instance, appStatesProvider.get());
    // The database is fetched from the parent on each injection rather than cached; a null result
    // throws NullPointerException with the given message.
    in.norvano.android.gpstracker.DeviceShowInjector.setJsonParser(
        instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceShowActivity activity) {
    injectDeviceShowActivity(activity);
  }

  /**
   * Holds one field for each module the graph uses, plus the parent; each module is optional,
   * while the parent is mandatory.
   */
  public static final class DeviceShowComponentBuilder {
    private NetworkModule appModule;

    private DeviceModule userModule;

    private GeofenceListModule taskModule;

    private DriverListModule listModule;

    private CommandListModule mapModule;

    private AttributeModule alertModule;

    private PermissionModule settingsModule;

    private CommandSendModule trackModule;

    private AppComponent appComponent;

    private DeviceShowComponentBuilder() {}

    /**
     * Required: build() throws IllegalStateException if this was never called.
     */
    public DeviceShowComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException, so a null can never be silently replaced by
     * the default in build().
     */
    public DeviceShowComponentBuilder setAlertModule(AttributeModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    /**
     * Writes a new default into each unset module field, so those objects stay in the builder for
     * any later build(). Then it requires appComponent. Example: builder().build() with no setters
     * throws IllegalStateException "app.injection.AppComponent must be set".
     */
    public DeviceShowInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (userModule == null) {
        this.userModule = new DeviceModule();
      }
      if (taskModule == null) {
        this.taskModule = new GeofenceListModule();
      }
      if (listModule == null) {
        this.listModule = new DriverListModule();
      }
      if (mapModule == null) {
        this.mapModule = new CommandListModule();
      }
      if (alertModule == null) {
        this.alertModule = new AttributeModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new PermissionModule();
      }
      if (trackModule == null) {
        this.trackModule = new CommandSendModule();
      }
      // Checked after the defaults are written, so a failed build still leaves the defaulted
      // modules stored in the builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceShowComponent(this);
    }

    public DeviceShowComponentBuilder setMapModule(CommandListModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public DeviceShowComponentBuilder setTrackModule(CommandSendModule trackModule) {
      this.trackModule = Preconditions.checkNotNull(trackModule);
      return this;
    }

    public DeviceShowComponentBuilder setUserModule(DeviceModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public DeviceShowComponentBuilder setListModule(DriverListModule listModule) {
      this.listModule = Preconditions.checkNotNull(listModule);
      return this;
    }

    public DeviceShowComponentBuilder setTaskModule(GeofenceListModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public DeviceShowComponentBuilder setSettingsModule(PermissionModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public DeviceShowComponentBuilder setAppModule(NetworkModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  // Supplies the API service exposed by the parent component.
  private static class DataProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Asks the parent on every call and rejects a null ApiService with NullPointerException.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
