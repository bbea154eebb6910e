/*
 * Builds the object graph for the per-device map screen. The Builder collects modules and the
 * required AppComponent, initialize wires a chain of cached providers, and inject() passes
 * presenters, the user, the app states and the parent's database object to the activity through
 * static setters. Every repository or interactor provider is built on one DeviceStoreProvider,
 * which asks the parent component for its ApiService. Every presenter provider is built on the
 * provider from the same module. Because the chains are wrapped in DoubleCheck, one component
 * instance yields one instance of each presenter, however many times inject() runs.
 */
package app.injection;

import app.di.CommandListModule;
import app.di.CommandSendModule;
import app.di.DevicePresenterFactory;
import app.di.HistoryModule;
import app.di.TrackingModule;
import app.di.DeviceModule;
import app.di.HistoryRepositoryFactory;
import app.di.LocationPresenterFactory;
import app.di.NetworkModule;
import app.di.PlaybackPresenterFactory;
import app.di.VehicleModelFactory;
import app.di.CommandInteractorFactory;
import app.di.TrackingInteractorFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.GeofenceListInteractorFactory;
import app.di.ReportRepositoryFactory;
import app.di.RxLocationFactory;
import app.di.RxLocationModule;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendPresenterFactory;
import app.di.ReportPresenterFactory;
import app.di.TrackingPresenterFactory;
import app.di.GeofenceListPresenterFactory;
import app.di.UserFactory;
import app.di.GeofenceListModule;
import app.di.ReportModule;
import app.di.AppStatesFactory;
import api.ApiService;
import com.patloew.rxlocation.RxLocation;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import in.norvano.android.gpstracker.ERTH_MapPerDeviceActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import interactor.CommandInteractor;
import data.TrackingRepository;
import interactor.GeofenceListInteractor;
import interactor.DeviceInteractor;
import repository.HistoryRepository;
import interactor.ReportRepository;
import interactor.VehicleModel;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
public final class DeviceActivityComponent implements MapPerDeviceInjector {
  /**
   * Both this provider and appStatesProvider are built from networkModule, so every activity
   * injected by this component receives the same cached objects.
   */
  private Provider<User> userProvider;
  private Provider<AppStates> appStatesProvider;

  private Provider<CommandInteractor> commandSendRepositoryProvider;
  private Provider<DeviceInteractor> deviceRepositoryProvider;
  private Provider<CommandSendPresenter> commandSendPresenterProvider;
  private Provider<VehicleModel> vehicleModelProvider;

  private Provider<CommandListPresenter> commandListPresenterProvider;

  private Provider<ReportPresenter> reportPresenterProvider;
  private Provider<ReportRepository> reportRepositoryProvider;




  /**
   * Kept only so injection can call getDatabase(). It is assigned last in initialize, but
   * injection can only run after construction ends, so it is set by then.
   */
  private AppComponent appComponent;
  private ApplicationProvider applicationProvider;
  private Provider<RxLocation> rxLocationProvider;
  private DeviceStoreProvider deviceStoreProvider;
  /**
   * Yields the GeofenceListInteractor built from userModule over the ApiService provider, and
   * mapAllDevicesProvider's presenter is built on it.
   */
  private Provider<GeofenceListInteractor> locationProvider;
  private Provider<GeofenceListPresenter> mapAllDevicesProvider;
  private Provider<TrackingRepository> trackingRepositoryProvider;
  private Provider<LocationPresenter> locationStoreProvider;
  private Provider<TrackingPresenter> trackingPresenterProvider;
  private Provider<DevicePresenter> devicePresenterProvider;
  private Provider<HistoryRepository> historyRepositoryProvider;
  private Provider<PlaybackPresenter> playbackPresenterProvider;




  /**
   * All wiring happens in initialize, which relies on build() having filled every module and
   * checked that appComponent is non-null.
   */
  private DeviceActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, so separately built components share no cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Repeated calls set the same presenter objects again, because each provider caches what its
   * first get() built.
   */
  @Override
  public void inject(ERTH_MapPerDeviceActivity activity) {
    injectDeviceActivity(activity);
  }


  /**
   * Order matters: each create call receives the provider field's value at that moment, so a
   * provider must be assigned before any line that passes it on. Moving the locationProvider line
   * below the mapAllDevicesProvider line, for example, would hand the presenter factory null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes the first get() build the value, and later get() calls return that same
    // object, thread-safely.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
    // Not cached: each get() asks appComponent again and throws NullPointerException on null. All
    // seven repository and interactor factories below share this one provider.
    this.deviceStoreProvider = new DeviceStoreProvider(builder.appComponent);
    this.locationProvider = DoubleCheck.provider(GeofenceListInteractorFactory.create(builder.userModule, deviceStoreProvider));
    this.mapAllDevicesProvider = DoubleCheck.provider(GeofenceListPresenterFactory.create(builder.userModule, locationProvider));
    // Needed only by the RxLocation factory on the next line, so it is created just before it.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.rxLocationProvider = DoubleCheck.provider(RxLocationFactory.create(builder.storeModule, applicationProvider));
    this.locationStoreProvider = DoubleCheck.provider(LocationPresenterFactory.create(builder.storeModule, rxLocationProvider));
    this.trackingRepositoryProvider = DoubleCheck.provider(TrackingInteractorFactory.create(builder.mapModule, deviceStoreProvider));
    this.trackingPresenterProvider = DoubleCheck.provider(TrackingPresenterFactory.create(builder.mapModule, trackingRepositoryProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(builder.eventModule, deviceStoreProvider));
    this.playbackPresenterProvider = DoubleCheck.provider(PlaybackPresenterFactory.create(builder.eventModule, historyRepositoryProvider));
    // The command-list, command-send, devicePresenterModule and deviceModule chains each pair an
    // object built on the ApiService provider with a presenter built on that object's provider.
    this.vehicleModelProvider = DoubleCheck.provider(VehicleModelFactory.create(builder.commandListModule, deviceStoreProvider));
    this.commandListPresenterProvider = DoubleCheck.provider(CommandListPresenterFactory.create(builder.commandListModule, vehicleModelProvider));
    this.commandSendRepositoryProvider = DoubleCheck.provider(CommandInteractorFactory.create(builder.commandSendModule, deviceStoreProvider));
    this.commandSendPresenterProvider = DoubleCheck.provider(CommandSendPresenterFactory.create(builder.commandSendModule, commandSendRepositoryProvider));
    this.deviceRepositoryProvider = DoubleCheck.provider(DeviceStateInteractorFactory.create(builder.devicePresenterModule, deviceStoreProvider));
    this.devicePresenterProvider = DoubleCheck.provider(DevicePresenterFactory.create(builder.devicePresenterModule, deviceRepositoryProvider));
    this.reportRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(builder.deviceModule, deviceStoreProvider));
    this.reportPresenterProvider = DoubleCheck.provider(ReportPresenterFactory.create(builder.deviceModule, reportRepositoryProvider));

    this.appComponent = builder.appComponent;
  }


  /**
   * Values are built lazily, so an exception thrown while building a presenter or its repository
   * surfaces on the first injection, not in build().
   */
  private ERTH_MapPerDeviceActivity injectDeviceActivity(ERTH_MapPerDeviceActivity instance) {
    in.norvano.android.gpstracker.MapPerDeviceInjector.setRouteProvider(instance, mapAllDevicesProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setReportProvider(instance,locationStoreProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setMarkerProvider(instance, trackingPresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setFuelProvider(instance,playbackPresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setListProvider(instance,commandListPresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setDeviceProvider(instance,commandSendPresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setTrackProvider(instance,devicePresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setPresenter(instance,reportPresenterProvider.get());
    in.norvano.android.gpstracker.MapPerDeviceInjector.setUser(instance,userProvider.get());
    // The database object is fetched from the parent on every injection rather than cached, and a
    // null result throws NullPointerException with this message.
    in.norvano.android.gpstracker.MapPerDeviceInjector.setJsonParser(instance,Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    in.norvano.android.gpstracker.MapPerDeviceInjector.setStates(instance,appStatesProvider.get());

    return instance;
  }

  /**
   * Each setter rejects null with NullPointerException. A second call to the same setter replaces
   * the earlier module.
   */
  public static final class Builder {
    private GeofenceListModule userModule;
    private NetworkModule networkModule;
    private RxLocationModule storeModule;
    private TrackingModule mapModule;
    private HistoryModule eventModule;
    private CommandListModule commandListModule;
    private CommandSendModule commandSendModule;
    private DeviceModule devicePresenterModule;
    private ReportModule deviceModule;
    private AppComponent appComponent;

    private Builder() {
    }



    /**
     * Unset modules get no-arg instances, so only appComponent must be supplied. For example,
     * builder().appComponent(c).build() creates all nine modules itself.
     */
    public MapPerDeviceInjector build() {
      if(userModule == null)this.userModule = new GeofenceListModule();
      if(networkModule == null)this.networkModule = new NetworkModule();
      if(storeModule == null)this.storeModule = new RxLocationModule();
      if(mapModule == null)this.mapModule = new TrackingModule();
      if(eventModule == null)this.eventModule = new HistoryModule();
      if(commandListModule == null)this.commandListModule = new CommandListModule();
      if(commandSendModule == null)this.commandSendModule = new CommandSendModule();
      if(devicePresenterModule == null)this.devicePresenterModule = new DeviceModule();
      if(deviceModule == null)this.deviceModule = new ReportModule();


      // Checked after the defaults are filled, so a missing parent still throws
      // IllegalStateException, with a message that begins with AppComponent's canonical class
      // name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DeviceActivityComponent(this);
    }



    public Builder commandListModule(CommandListModule commandListModule) {
      this.commandListModule = Preconditions.checkNotNull(commandListModule);
      return this;
    }

    public Builder commandSendModule(CommandSendModule commandSendModule) {
      this.commandSendModule = Preconditions.checkNotNull(commandSendModule);
      return this;
    }

    public Builder mapModule(TrackingModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder devicePresenterModule(DeviceModule devicePresenterModule) {
      this.devicePresenterModule = Preconditions.checkNotNull(devicePresenterModule);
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
      // Delegating keeps the null check identical. If both this and storeModule are called, the
      // module passed last wins.
      return storeModule(rxLocationModule);
    }

    public Builder eventModule(HistoryModule module) {
      this.eventModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same slot as eventModule: the module of the history repository and the playback presenter.
     */
    public Builder historyModule(HistoryModule historyModule) {
      // Delegates to eventModule, so calling both keeps only the last module passed.
      return eventModule(historyModule);
    }



    /**
     * Required: build() throws without it, and initialize reads it for the ApiService, the
     * application and the database object.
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


  }

  // Supplies the application instance exposed by the parent component.
  private static class ApplicationProvider implements Provider<ERTH_GPSTrackerApplication> {
    private final AppComponent appComponent;

    /**
     * Holds the parent component rather than the application, so each get() looks the application
     * up again.
     */
    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ERTH_GPSTrackerApplication get() {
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
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
