/*
 * Builds and holds the object graph for ERTH_DeviceActivity. A builder collects twelve modules and
 * a required parent AppComponent. The private constructor then wires eleven interactor/presenter
 * provider pairs, plus User and AppStates providers. inject() pushes the resulting objects into
 * the activity through DeviceActivityInjector setters. Every provider is wrapped in DoubleCheck,
 * so nothing is created until inject() first calls get(), and after that each component instance
 * hands out the same object. All eleven interactor-side factories draw the ApiService from the
 * parent through DataProvider, while the database is fetched from the parent on each injection.
 */
package app.injection;

import api.ApiService;
import app.di.AttributeModule;
import app.di.AttributePresenterFactory;
import app.di.CalendarPresenterFactory;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceModule;
import app.di.DevicePresenterFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.DriverListInteractorFactory;
import app.di.DriverListPresenterFactory;
import app.di.GeoModelFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.GroupListInteractorFactory;
import app.di.GroupListModule;
import app.di.GroupListPresenterFactory;
import app.di.DriverListModule;
import app.di.NotificationListInteractorFactory;
import app.di.CommandListModule;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import app.di.NotificationListModule;
import app.di.NotificationListPresenterFactory;
import app.di.PermissionPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ReportModelItemFactory;
import app.di.CalendarModule;
import app.di.CommandInteractorFactory;
import app.di.PermissionModule;
import app.di.TrackingInteractorFactory;
import app.di.GeofenceListModule;
import app.di.TrackingModule;
import app.di.TrackingPresenterFactory;
import app.di.VehicleModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.DeviceActivityInjector;
import in.norvano.android.gpstracker.ERTH_DeviceActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DeviceInteractor;
import interactor.DriverListInteractor;
import repository.GeoModel;
import interactor.GeofenceListInteractor;
import interactor.GroupListInteractor;
import repository.NotificationListRepository;
import repository.PermissionRepository;
import repository.ReportModelItem;
import interactor.CommandInteractor;
import data.TrackingRepository;
import interactor.VehicleModel;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.TrackingPresenter;

public final class DeviceComponent implements DeviceInjector {
  /**
   * Created from the NetworkModule held in builder.appModule on the first inject(), then reused
   * for every later injection through this component; appStatesProvider below follows the same
   * rule.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Shared by all eleven interactor-side factories in initialize(); it does not cache, so each of
   * its get() calls asks the parent component for the ApiService again.
   */
  private DataProvider dataProvider;

  /**
   * Each ...Provider field feeds the ...Store field of the same prefix (stateProvider into
   * stateStore, taskProvider into taskStore, and so on), and both halves of a pair are built from
   * the same builder module instance.
   */
  private Provider<DeviceInteractor> stateProvider;

  private Provider<DevicePresenter> stateStore;

  /**
   * Holds the TrackingRepository that TrackingInteractorFactory builds from builder.stateModule, a
   * TrackingModule.
   */
  private Provider<TrackingRepository> taskProvider;

  private Provider<TrackingPresenter> taskStore;

  private Provider<GeofenceListInteractor> listProvider;

  private Provider<GeofenceListPresenter> listStore;

  private Provider<DriverListInteractor> filterProvider;

  private Provider<DriverListPresenter> filterStore;

  private Provider<VehicleModel> sessionProvider;

  private Provider<CommandListPresenter> sessionStore;

  /**
   * Here mapProvider holds a NotificationListRepository built from builder.reportModule;
   * DeviceShowComponent uses the same field name for a different type.
   */
  private Provider<NotificationListRepository> mapProvider;

  private Provider<NotificationListPresenter> mapStore;

  private Provider<ReportModelItem> alertProvider;

  private Provider<AttributePresenter> alertStore;

  private Provider<PermissionRepository> reportProvider;

  private Provider<PermissionPresenter> reportStore;

  private Provider<CommandInteractor> settingsProvider;

  private Provider<CommandSendPresenter> settingsStore;

  private Provider<GroupListInteractor> historyProvider;

  private Provider<GroupListPresenter> historyStore;

  private Provider<GeoModel> trackProvider;

  private Provider<CalendarPresenter> trackStore;

  /**
   * Read only by injectDeviceActivity for getDatabase(); the ApiService reaches the factories
   * through dataProvider instead.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from DeviceComponentBuilder.build(), which has already checked
   * appComponent and filled in every unset module.
   */
  private DeviceComponent(DeviceComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceComponentBuilder builder() {
    return new DeviceComponentBuilder();
  }

  /**
   * Order matters here. dataProvider is assigned before any factory that receives it, and each
   * interactor-side provider is assigned before the presenter factory that receives it. Java
   * passes a field's current value, so reading a field before its assignment would hand null to
   * the factory.
   */
  private void initialize(final DeviceComponentBuilder builder) {
    // DoubleCheck.provider memoizes: the first get() runs the wrapped factory once under
    // double-checked locking, and every later get() returns that same object, giving one User per
    // component.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    // builder.appComponent is non-null here because build() throws before constructing the
    // component otherwise.
    this.dataProvider = new DataProvider(builder.appComponent);
    this.stateProvider =
        DoubleCheck.provider(
            DeviceStateInteractorFactory.create(builder.userModule, dataProvider));
    // The presenter factory receives the stateProvider object itself, not a DeviceInteractor
    // instance, which is why stateProvider must already be assigned.
    this.stateStore =
        DoubleCheck.provider(DevicePresenterFactory.create(builder.userModule, stateProvider));
    this.taskProvider =
        DoubleCheck.provider(TrackingInteractorFactory.create(builder.stateModule, dataProvider));
    this.taskStore =
        DoubleCheck.provider(TrackingPresenterFactory.create(builder.stateModule, taskProvider));
    this.listProvider =
        DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.taskModule, dataProvider));
    this.listStore =
        DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.taskModule, listProvider));
    this.filterProvider =
        DoubleCheck.provider(
            DriverListInteractorFactory.create(builder.listModule, dataProvider));
    this.filterStore =
        DoubleCheck.provider(DriverListPresenterFactory.create(builder.listModule, filterProvider));
    this.sessionProvider =
        DoubleCheck.provider(VehicleModelFactory.create(builder.mapModule, dataProvider));
    this.sessionStore =
        DoubleCheck.provider(CommandListPresenterFactory.create(builder.mapModule, sessionProvider));
    this.mapProvider =
        DoubleCheck.provider(NotificationListInteractorFactory.create(builder.reportModule, dataProvider));
    this.mapStore =
        DoubleCheck.provider(NotificationListPresenterFactory.create(builder.reportModule, mapProvider));
    this.alertProvider =
        DoubleCheck.provider(ReportModelItemFactory.create(builder.alertModule, dataProvider));
    this.alertStore =
        DoubleCheck.provider(AttributePresenterFactory.create(builder.alertModule, alertProvider));
    this.reportProvider =
        DoubleCheck.provider(
            PermissionRepositoryFactory.create(builder.settingsModule, dataProvider));
    this.reportStore =
        DoubleCheck.provider(
            PermissionPresenterFactory.create(builder.settingsModule, reportProvider));
    this.settingsProvider =
        DoubleCheck.provider(CommandInteractorFactory.create(builder.trackModule, dataProvider));
    this.settingsStore =
        DoubleCheck.provider(CommandSendPresenterFactory.create(builder.trackModule, settingsProvider));
    this.historyProvider =
        DoubleCheck.provider(GroupListInteractorFactory.create(builder.filterModule, dataProvider));
    this.historyStore =
        DoubleCheck.provider(GroupListPresenterFactory.create(builder.filterModule, historyProvider));
    this.trackProvider =
        DoubleCheck.provider(GeoModelFactory.create(builder.sessionModule, dataProvider));
    this.trackStore =
        DoubleCheck.provider(CalendarPresenterFactory.create(builder.sessionModule, trackProvider));
    // Stored last, since none of the provider wiring above reads this field.
    this.appComponent = builder.appComponent;
  }

  /**
   * Runs fourteen setters: eleven presenters, then the User, AppStates and database. Each
   * store.get() returns the component's single cached presenter, so a second activity injected
   * through this same component receives exactly the same presenter objects as the first.
   */
  private ERTH_DeviceActivity injectDeviceActivity(ERTH_DeviceActivity instance) {
    DeviceActivityInjector.setDeviceStore(instance, stateStore.get());
    DeviceActivityInjector.setDeviceListener(instance, taskStore.get());
    DeviceActivityInjector.setDeviceSource(instance, listStore.get());
    DeviceActivityInjector.setDeviceMapper(instance, filterStore.get());
    DeviceActivityInjector.setDeviceFilter(instance, sessionStore.get());
    DeviceActivityInjector.setDeviceHelper(instance, mapStore.get());
    DeviceActivityInjector.setDeviceAdapter(instance, alertStore.get());
    DeviceActivityInjector.setDeviceTracker(instance, reportStore.get());
    DeviceActivityInjector.setDeviceSorter(instance, settingsStore.get());
    DeviceActivityInjector.setDeviceCallback(instance, historyStore.get());
    DeviceActivityInjector.setPresenter(instance, trackStore.get());
    DeviceActivityInjector.setUser(instance, userProvider.get());
    DeviceActivityInjector.setAppStates(instance, appStatesProvider.get());
    // The database is not cached by this component: getDatabase() is called on every injection,
    // and a null result throws NullPointerException with the given message instead of leaving the
    // activity field null.
    DeviceActivityInjector.setRepository(
        instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceActivity activity) {
    // The returned instance is ignored because the activity is modified in place.
    injectDeviceActivity(activity);
  }

  /**
   * Every module setter is optional because build() supplies defaults, but setAppComponent must be
   * called or build() fails.
   */
  public static final class DeviceComponentBuilder {
    private NetworkModule appModule;

    private DeviceModule userModule;

    private TrackingModule stateModule;

    private GeofenceListModule taskModule;

    private DriverListModule listModule;

    private CommandListModule mapModule;

    private NotificationListModule reportModule;

    private AttributeModule alertModule;

    private PermissionModule settingsModule;

    private CommandSendModule trackModule;

    private GroupListModule filterModule;

    private CalendarModule sessionModule;

    private AppComponent appComponent;

    private DeviceComponentBuilder() {}

    /**
     * checkNotNull throws NullPointerException right away, so a null can never be mistaken for
     * "unset" and silently replaced by a default in build().
     */
    public DeviceComponentBuilder setAppModule(NetworkModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this was never called.
     */
    public DeviceComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeviceComponentBuilder setAlertModule(AttributeModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    /**
     * Writes a new default instance into each unset module field, so a second build() from the
     * same builder reuses those same module objects. Only after that does it require appComponent.
     * Example: builder().build() with no setters throws IllegalStateException
     * "app.injection.AppComponent must be set".
     */
    public DeviceInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (userModule == null) {
        this.userModule = new DeviceModule();
      }
      if (stateModule == null) {
        this.stateModule = new TrackingModule();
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
      if (reportModule == null) {
        this.reportModule = new NotificationListModule();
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
      if (filterModule == null) {
        this.filterModule = new GroupListModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new CalendarModule();
      }
      // Checked after the defaults are written, so a failed build still leaves the new module
      // instances stored in the builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceComponent(this);
    }

    public DeviceComponentBuilder setSessionModule(CalendarModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public DeviceComponentBuilder setMapModule(CommandListModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public DeviceComponentBuilder setTrackModule(CommandSendModule trackModule) {
      this.trackModule = Preconditions.checkNotNull(trackModule);
      return this;
    }

    public DeviceComponentBuilder setStateModule(TrackingModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public DeviceComponentBuilder setUserModule(DeviceModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public DeviceComponentBuilder setListModule(DriverListModule listModule) {
      this.listModule = Preconditions.checkNotNull(listModule);
      return this;
    }

    public DeviceComponentBuilder setTaskModule(GeofenceListModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public DeviceComponentBuilder setFilterModule(GroupListModule filterModule) {
      this.filterModule = Preconditions.checkNotNull(filterModule);
      return this;
    }

    public DeviceComponentBuilder setReportModule(NotificationListModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public DeviceComponentBuilder setSettingsModule(PermissionModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }

  // Supplies the API service exposed by the parent component.
  private static class DataProvider implements Provider<ApiService> {
    /**
     * Holds the parent reference passed in by initialize(), which build() has guaranteed non-null.
     */
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Asks the parent on every call rather than caching; a null ApiService throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
