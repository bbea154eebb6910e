/*
 * Builds and holds the dependency graph for ERTH_DeviceCheckAPIActivity and writes it into an
 * activity when inject is called. A Builder collects modules, replaces any module that was not
 * supplied with a default instance, and requires an AppComponent. The constructor then runs
 * initialize once, which chains each factory into a memoizing provider. Each interactor or model
 * provider feeds the matching presenter provider, and the network-side pieces get the API service
 * through ClientProvider. inject reads seven values from those providers and the AppComponent and
 * passes them to DeviceCheckActivityInjector setters.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandInteractorFactory;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceModule;
import app.di.DevicePresenterFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.NetworkModule;
import app.di.TrackingModule;
import app.di.TrackingPresenterFactory;
import app.di.TrackingInteractorFactory;
import app.di.UserFactory;
import app.di.VehicleModelFactory;
import app.di.CommandListModule;
import in.norvano.android.gpstracker.ERTH_DeviceCheckAPIActivity;
import in.norvano.android.gpstracker.DeviceCheckActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.TrackingPresenter;
import interactor.CommandInteractor;
import interactor.DeviceInteractor;
import data.TrackingRepository;
import interactor.VehicleModel;
import dagger.internal.DoubleCheck;

/**
 * Every Provider field below is assigned once in initialize and never reassigned, so the objects
 * it hands out live as long as this component.
 */
public final class DeviceCheckComponent implements DeviceCheckApiInjector {
  private ClientProvider clientProvider;

  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceInteractor> deviceRepositoryProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private Provider<VehicleModel> vehicleModelProvider;

  private Provider<CommandListPresenter> commandListPresenterProvider;

  private Provider<TrackingRepository> trackingRepositoryProvider;

  private Provider<TrackingPresenter> trackingPresenterProvider;

  private Provider<CommandInteractor> commandRepositoryProvider;

  private Provider<CommandSendPresenter> commandSendPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked appComponent and
   * filled in default modules.
   */
  private DeviceCheckComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. clientProvider must exist before the factories that take it. Each
   * interactor or model provider must be assigned before the presenter factory that receives it,
   * because create is handed the field's current value and would otherwise capture null.
   */
  private void initialize(Builder builder) {
    // DoubleCheck.provider memoizes: the first get builds the object and every later get on this
    // component returns that same instance. User and AppStates, both from networkModule, are
    // therefore shared by every activity this component injects.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
    // Not wrapped in DoubleCheck, so ClientProvider itself caches nothing.
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.deviceRepositoryProvider =
        DoubleCheck.provider(DeviceStateInteractorFactory.create(builder.deviceModule, clientProvider));
    this.devicePresenterProvider =
        DoubleCheck.provider(DevicePresenterFactory.create(builder.deviceModule, deviceRepositoryProvider));
    this.vehicleModelProvider =
        DoubleCheck.provider(VehicleModelFactory.create(builder.vehicleModule, clientProvider));
    this.commandListPresenterProvider =
        DoubleCheck.provider(CommandListPresenterFactory.create(builder.vehicleModule, vehicleModelProvider));
    this.trackingRepositoryProvider =
        DoubleCheck.provider(TrackingInteractorFactory.create(builder.trackingModule, clientProvider));
    this.trackingPresenterProvider =
        DoubleCheck.provider(TrackingPresenterFactory.create(builder.trackingModule, trackingRepositoryProvider));
    this.commandRepositoryProvider =
        DoubleCheck.provider(CommandInteractorFactory.create(builder.commandModule, clientProvider));
    this.commandSendPresenterProvider =
        DoubleCheck.provider(CommandSendPresenterFactory.create(builder.commandModule, commandRepositoryProvider));
    // Read only in injectDeviceCheckActivity for getDatabase; ClientProvider keeps its own
    // reference.
    this.appComponent = builder.appComponent;
  }

  /**
   * Pulls each value at injection time, so presenters are built on the first inject and reused
   * after that. Setter names do not follow the value types: setRepository receives the
   * DevicePresenter, setPresenter the CommandListPresenter, setInteractor the TrackingPresenter
   * and setRouter the CommandSendPresenter.
   */
  private ERTH_DeviceCheckAPIActivity injectDeviceCheckActivity(ERTH_DeviceCheckAPIActivity instance) {
    DeviceCheckActivityInjector.setRepository(instance, devicePresenterProvider.get());
    DeviceCheckActivityInjector.setPresenter(instance, commandListPresenterProvider.get());
    DeviceCheckActivityInjector.setInteractor(instance, trackingPresenterProvider.get());
    DeviceCheckActivityInjector.setRouter(instance, commandSendPresenterProvider.get());
    DeviceCheckActivityInjector.setUser(instance, userProvider.get());
    DeviceCheckActivityInjector.setStates(instance, appStatesProvider.get());
    // checkNotNull throws NullPointerException with this message if getDatabase returns null,
    // after the six setters above have already run.
    DeviceCheckActivityInjector.setGson(instance, checkNotNull(
        appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceCheckAPIActivity activity) {
    injectDeviceCheckActivity(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private DeviceModule deviceModule;

    private CommandListModule vehicleModule;

    private TrackingModule trackingModule;

    private CommandSendModule commandModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * As in every setter of this builder, checkNotNull rejects a null argument right away with
     * NullPointerException rather than later in build, and the builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * A module that was not set is replaced by a new default instance, so calling build with only
     * appComponent works. A missing appComponent throws IllegalStateException, checked after the
     * defaults are filled in.
     */
    public DeviceCheckApiInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (vehicleModule == null) {
        this.vehicleModule = new CommandListModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (commandModule == null) {
        this.commandModule = new CommandSendModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCheckComponent(this);
    }

    public Builder vehicleModule(CommandListModule vehicleModule) {
      this.vehicleModule = checkNotNull(vehicleModule);
      return this;
    }

    public Builder commandModule(CommandSendModule commandModule) {
      this.commandModule = checkNotNull(commandModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = checkNotNull(trackingModule);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = checkNotNull(deviceModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = checkNotNull(networkModule);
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
