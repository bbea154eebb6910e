/*
 * Builds the object graph shared by the all-devices map screen and the per-event map screen. The
 * Builder collects eight modules and the required AppComponent, initialize wires cached providers,
 * and the two inject overloads push objects into each activity through static setters. Both
 * activities draw from the same DoubleCheck providers, so if one component instance injects both,
 * they receive the same presenter objects. Only the all-devices screen also gets the
 * GeofenceListPresenter. The other presenters, the user, the app states and the parent's database
 * object go to both.
 */
package app.injection;

import app.di.AppStatesFactory;
import app.di.DeviceSearchModule;
import app.di.HistoryModule;
import app.di.TrackingModule;
import app.di.HistoryRepositoryFactory;
import app.di.LocationPresenterFactory;
import app.di.NetworkModule;
import app.di.PlaybackPresenterFactory;
import app.di.DeviceSearchInteractorFactory;
import app.di.TrackingInteractorFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.ReportRepositoryFactory;
import app.di.UserStateRepositoryFactory;
import app.di.RxLocationFactory;
import app.di.RxLocationModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.ReportPresenterFactory;
import app.di.UserStatePresenterFactory;
import app.di.TrackingPresenterFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.UserFactory;
import app.di.GeofenceListModule;
import app.di.ReportModule;
import app.di.UserStateModule;
import api.ApiService;
import com.patloew.rxlocation.RxLocation;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import in.norvano.android.gpstracker.ERTH_MapAllDevicesActivity;
import in.norvano.android.gpstracker.ERTH_MapPerEventActivity;
import in.norvano.android.gpstracker.MapAllDevicesFieldSetters;
import in.norvano.android.gpstracker.MapPerEventInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.DeviceSearchPresenter;
import presenter.GeofenceListPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import presenter.UserStatePresenter;
import repository.DeviceSearchRepository;
import data.TrackingRepository;
import interactor.GeofenceListInteractor;
import repository.HistoryRepository;
import interactor.ReportRepository;
import interactor.UserStateInteractor;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
public final class MapActivityComponent implements MapInjector  {
  private Provider<User> userProvider;
  private Provider<AppStates> appStatesProvider;
  private ApplicationProvider applicationProvider;

  /**
   * Kept for the database lookups during injection, which always run after initialize has stored
   * it.
   */
  private AppComponent appComponent;
  /**
   * Yields the GeofenceListInteractor from userModule, and mapAllDevicesProvider wraps the
   * presenter built on it.
   */
  private Provider<GeofenceListInteractor> locationProvider;
  private Provider<GeofenceListPresenter> mapAllDevicesProvider;
  private Provider<RxLocation> rxLocationProvider;
  private Provider<UserStateInteractor> userStateRepositoryProvider;

  private DeviceStoreProvider deviceStoreProvider;
  private Provider<TrackingRepository> trackingRepositoryProvider;
  private Provider<UserStatePresenter> userStatePresenterProvider;
  private Provider<TrackingPresenter> trackingPresenterProvider;
  private Provider<LocationPresenter> locationStoreProvider;
  private Provider<ReportRepository> reportRepositoryProvider;
  private Provider<ReportPresenter> reportPresenterProvider;
  private Provider<HistoryRepository> historyRepositoryProvider;
  private Provider<DeviceSearchPresenter> deviceSearchPresenterProvider;
  private Provider<PlaybackPresenter> playbackPresenterProvider;
  private Provider<DeviceSearchRepository> deviceSearchRepositoryProvider;





  private MapActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts an empty Builder, and every component built from one keeps its own cached
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Injecting again with this component sets the cached objects, not new ones.
   */
  @Override
  public void inject(ERTH_MapPerEventActivity activity) {
    injectPerEventActivity(activity);
  }

  /**
   * Shares every provider with the per-event overload, so both screens see the same presenter
   * state.
   */
  @Override
  public void inject(ERTH_MapAllDevicesActivity activity) {
    injectAllDevicesActivity(activity);
  }

  /**
   * Each provider is assigned before any line that passes it on, because create receives the
   * field's value at that moment. Storing appComponent mid-method does not affect the later
   * chains, which use deviceStoreProvider instead.
   */
  private void initialize(final Builder builder) {
    // User and AppStates both come from networkModule and are cached for this component's
    // lifetime.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
    // Not wrapped in DoubleCheck: each get() asks the parent component again, so repositories
    // see whatever ApiService the app component returns.
    this.deviceStoreProvider = new DeviceStoreProvider(builder.appComponent);
    this.locationProvider = DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.userModule, deviceStoreProvider));
    this.mapAllDevicesProvider = DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.userModule, locationProvider));
    // Created just before its one consumer, the RxLocation factory, whose result feeds the
    // location presenter.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.rxLocationProvider = DoubleCheck.provider(RxLocationFactory.create(builder.storeModule, applicationProvider));
    this.locationStoreProvider = DoubleCheck.provider(LocationPresenterFactory.create(builder.storeModule, rxLocationProvider));
    this.trackingRepositoryProvider = DoubleCheck.provider(TrackingInteractorFactory.create(builder.mapModule, deviceStoreProvider));
    this.trackingPresenterProvider = DoubleCheck.provider(TrackingPresenterFactory.create(builder.mapModule, trackingRepositoryProvider));
    // The user-state chain is built from alertModule, and its interactor shares the ApiService
    // provider with the other repositories.
    this.userStateRepositoryProvider = DoubleCheck.provider(UserStateRepositoryFactory.create(builder.alertModule, deviceStoreProvider));
    this.userStatePresenterProvider = DoubleCheck.provider(UserStatePresenterFactory.create(builder.alertModule, userStateRepositoryProvider));
    this.reportRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(builder.deviceModule, deviceStoreProvider));
    this.reportPresenterProvider = DoubleCheck.provider(ReportPresenterFactory.create(builder.deviceModule, reportRepositoryProvider));

    this.appComponent = builder.appComponent;
    // The device-search and playback chains, from gpsModule and eventModule, rest on the same
    // ApiService provider as the four repository chains above, six in all.
    this.deviceSearchRepositoryProvider = DoubleCheck.provider(DeviceSearchInteractorFactory.create(builder.gpsModule, deviceStoreProvider));
    this.deviceSearchPresenterProvider = DoubleCheck.provider(DeviceSearchPresenterFactory.create(builder.gpsModule, deviceSearchRepositoryProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(builder.eventModule, deviceStoreProvider));
    this.playbackPresenterProvider = DoubleCheck.provider(PlaybackPresenterFactory.create(builder.eventModule, historyRepositoryProvider));




  }




  /**
   * The first get() on each provider builds that presenter and its repository, so exceptions from
   * building them surface here.
   */
  private ERTH_MapAllDevicesActivity injectAllDevicesActivity(ERTH_MapAllDevicesActivity instance) {
    // Only this screen receives the GeofenceListPresenter.
    MapAllDevicesFieldSetters.setRouteState(instance, mapAllDevicesProvider.get());
    MapAllDevicesFieldSetters.setSelectionState(instance, locationStoreProvider.get());
    MapAllDevicesFieldSetters.setClusterHelper(instance, trackingPresenterProvider.get());
    MapAllDevicesFieldSetters.setMapState(instance,userStatePresenterProvider.get());
    MapAllDevicesFieldSetters.setDeviceListHelper(instance,reportPresenterProvider.get());
    MapAllDevicesFieldSetters.setUser(instance, userProvider.get());
    // Not cached: the parent is asked on every injection, and null throws NullPointerException
    // with this message.
    MapAllDevicesFieldSetters.setCameraPresenter(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    MapAllDevicesFieldSetters.setStates(instance, appStatesProvider.get());
    MapAllDevicesFieldSetters.setMarkerHelper(instance, deviceSearchPresenterProvider.get());
    MapAllDevicesFieldSetters.setFocusHandler(instance, playbackPresenterProvider.get());

    return instance;
  }

  /**
   * Passes nine values, the same objects the all-devices path uses except the
   * GeofenceListPresenter.
   */
  private ERTH_MapPerEventActivity injectPerEventActivity(ERTH_MapPerEventActivity instance){
     MapPerEventInjector.setNavigator(instance,locationStoreProvider.get());
     MapPerEventInjector.setService(instance,trackingPresenterProvider.get());
     MapPerEventInjector.setStore(instance,userStatePresenterProvider.get());
     MapPerEventInjector.setHandler(instance,reportPresenterProvider.get());
     MapPerEventInjector.setUser(instance,userProvider.get());
     // The same uncached database lookup as the all-devices path, repeated per injection.
     MapPerEventInjector.setGson(instance,Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
     MapPerEventInjector.setStates(instance,appStatesProvider.get());
     MapPerEventInjector.setDataSource(instance,deviceSearchPresenterProvider.get());
     MapPerEventInjector.setRepository(instance,playbackPresenterProvider.get());

    return instance;
  }

  /**
   * Each setter rejects null with NullPointerException, and a later call to the same setter
   * replaces the earlier module.
   */
  public static final class Builder {
    private GeofenceListModule userModule;
    private NetworkModule networkModule;
    private RxLocationModule storeModule;
    private TrackingModule mapModule;
    private UserStateModule alertModule;
    private ReportModule deviceModule;
    private HistoryModule eventModule;
    private DeviceSearchModule gpsModule;
    private AppComponent appComponent;

    private Builder() {
    }







    /**
     * Fills any unset module with a no-arg instance, then requires appComponent. For example,
     * builder().alertModule(m).appComponent(c).build() keeps m and creates the other seven.
     */
    public MapInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userModule == null) {
        this.userModule = new GeofenceListModule();
      }
      if (storeModule == null) {
        this.storeModule = new RxLocationModule();
      }
      if (mapModule == null) {
        this.mapModule = new TrackingModule();
      }
      if (alertModule == null) {
        this.alertModule = new UserStateModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new ReportModule();
      }
      if (gpsModule == null) {
        this.gpsModule = new DeviceSearchModule();
      }
      if (eventModule == null) {
        this.eventModule = new HistoryModule();
      }

      // Checked after the defaults, so omitting the parent still throws IllegalStateException,
      // naming AppComponent's canonical class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new MapActivityComponent(this);
    }

    public Builder gpsModule(DeviceSearchModule gpsModule) {
      this.gpsModule = Preconditions.checkNotNull(gpsModule);
      return this;
    }

    public Builder mapModule(TrackingModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder userModule(GeofenceListModule  module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder storeModule(RxLocationModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    /**
     * Same slot as storeModule: the module of RxLocation and the location presenter.
     */
    public Builder rxLocationModule(RxLocationModule rxLocationModule) {
      // Delegating keeps the null check identical, and whichever of the two setters runs last
      // wins.
      return storeModule(rxLocationModule);
    }

    public Builder eventModule(HistoryModule module) {
      this.eventModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The only mandatory input, since the ApiService, application and database object all come
     * from it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder deviceModule(ReportModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder alertModule(UserStateModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }
  }

  // Supplies the application instance exposed by the parent component.
  private static class ApplicationProvider implements Provider<ERTH_GPSTrackerApplication> {
    private final AppComponent appComponent;

    /**
     * Holds the parent, not the application, so nothing is captured at construction.
     */
    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ERTH_GPSTrackerApplication get() {
      // The application is looked up on every get(), and a null from the parent throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the API service exposed by the parent component.
  private static class DeviceStoreProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    DeviceStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // A null ApiService throws NullPointerException here, on whichever get() first meets it.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
