/*
 * Builds one dependency graph shared by two screens, ERTH_DeviceCollectionActivity and
 * ERTH_DeviceStateWiseCollectionActivity, and writes it into whichever one is passed to
 * injectCollection or injectStateWise. The Builder fills any unset module with a default instance
 * and requires an AppComponent. initialize links each factory to its module and to one other
 * provider. That is either ClientProvider, which fetches the API service from the AppComponent, or
 * the repository or interactor provider behind the presenter. Every provider except ClientProvider
 * is memoized, so both screens injected by one component instance receive the same presenter
 * objects.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import api.ApiService;
import app.di.AppStatesFactory;
import app.di.AttributePresenterFactory;
import app.di.CommandListPresenterFactory;
import app.di.CommandSendModule;
import app.di.CommandInteractorFactory;
import app.di.CommandSendPresenterFactory;
import app.di.DeviceModule;
import app.di.DevicePresenterFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.DeviceSearchInteractorFactory;
import app.di.NetworkModule;
import app.di.PermissionPresenterFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ReportModelItemFactory;
import app.di.PermissionModule;
import app.di.AttributeModule;
import app.di.UserFactory;
import app.di.VehicleModelFactory;
import app.di.CommandListModule;
import in.norvano.android.gpstracker.ERTH_DeviceCollectionActivity;
import in.norvano.android.gpstracker.ERTH_DeviceStateWiseCollectionActivity;
import in.norvano.android.gpstracker.DeviceStateWiseCollectionInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DeviceSearchPresenter;
import presenter.PermissionPresenter;
import interactor.CommandInteractor;
import interactor.DeviceInteractor;
import repository.DeviceSearchRepository;
import repository.PermissionRepository;
import repository.ReportModelItem;
import interactor.VehicleModel;
import dagger.internal.DoubleCheck;

public final class DeviceCollectionComponent implements DeviceCollectionInjector {
  private ClientProvider clientProvider;

  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private Provider<DeviceSearchRepository> deviceSearchRepositoryProvider;

  private Provider<DeviceSearchPresenter> deviceSearchPresenterProvider;

  private Provider<VehicleModel> vehicleModelProvider;

  private Provider<CommandListPresenter> commandListPresenterProvider;

  private Provider<ReportModelItem> reportModelItemProvider;

  private Provider<AttributePresenter> attributePresenterProvider;

  private Provider<PermissionRepository> permissionRepositoryProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  private Provider<DeviceInteractor> deviceRepositoryProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private Provider<CommandInteractor> commandRepositoryProvider;

  private Provider<CommandSendPresenter> commandSendPresenterProvider;

  /**
   * Private, so instances come only from Builder.build after its defaults and appComponent check.
   */
  private DeviceCollectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each repository, model or interactor provider is assigned before the presenter factory that is
   * passed it, because reversing a pair would hand that factory a null field. clientProvider
   * likewise comes before every factory that takes it.
   */
  private void initialize(Builder builder) {
    // Memoized: for example, if one component injects a collection screen and then a state-wise
    // screen, userProvider.get returns the same User object both times.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.networkModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.networkModule));
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.deviceSearchRepositoryProvider =
        DoubleCheck.provider(DeviceSearchInteractorFactory.create(builder.deviceSearchModule, clientProvider));
    this.deviceSearchPresenterProvider =
        DoubleCheck.provider(DeviceSearchPresenterFactory.create(
            builder.deviceSearchModule, deviceSearchRepositoryProvider));
    this.vehicleModelProvider =
        DoubleCheck.provider(VehicleModelFactory.create(builder.vehicleModule, clientProvider));
    this.commandListPresenterProvider =
        DoubleCheck.provider(CommandListPresenterFactory.create(builder.vehicleModule, vehicleModelProvider));
    // serviceModule holds an AttributeModule and drives both the ReportModelItem and
    // AttributePresenter factories.
    this.reportModelItemProvider =
        DoubleCheck.provider(ReportModelItemFactory.create(builder.serviceModule, clientProvider));
    this.attributePresenterProvider =
        DoubleCheck.provider(
            AttributePresenterFactory.create(builder.serviceModule, reportModelItemProvider));
    // repositoryModule is a PermissionModule, and its repository provider feeds the permission
    // presenter just below.
    this.permissionRepositoryProvider =
        DoubleCheck.provider(PermissionRepositoryFactory.create(builder.repositoryModule, clientProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(PermissionPresenterFactory.create(
            builder.repositoryModule, permissionRepositoryProvider));
    this.deviceRepositoryProvider =
        DoubleCheck.provider(DeviceStateInteractorFactory.create(builder.deviceModule, clientProvider));
    this.devicePresenterProvider =
        DoubleCheck.provider(DevicePresenterFactory.create(builder.deviceModule, deviceRepositoryProvider));
    // Set in the middle of initialize but read only during injection, after the constructor has
    // returned, so its position among the assignments does not affect the providers.
    this.appComponent = builder.appComponent;
    this.commandRepositoryProvider =
        DoubleCheck.provider(CommandInteractorFactory.create(builder.commandModule, clientProvider));
    this.commandSendPresenterProvider =
        DoubleCheck.provider(CommandSendPresenterFactory.create(builder.commandModule, commandRepositoryProvider));
  }

  /**
   * Uses seven values: the device search, command list, attribute and permission presenters, plus
   * User, the getDatabase result and AppStates. DevicePresenter and CommandSendPresenter are
   * requested only on the state-wise path.
   */
  private ERTH_DeviceCollectionActivity injectDeviceCollection(ERTH_DeviceCollectionActivity instance) {
    // The fully qualified name is required here. Inside this package, the bare name
    // DeviceCollectionInjector means the interface this class implements, not the class holding
    // these static setters.
    in.norvano.android.gpstracker.DeviceCollectionInjector.setDeviceProvider(instance, deviceSearchPresenterProvider.get());
    in.norvano.android.gpstracker.DeviceCollectionInjector.setListProvider(instance, commandListPresenterProvider.get());
    in.norvano.android.gpstracker.DeviceCollectionInjector.setAdapterSource(instance, attributePresenterProvider.get());
    in.norvano.android.gpstracker.DeviceCollectionInjector.setPresenter(instance, permissionPresenterProvider.get());
    in.norvano.android.gpstracker.DeviceCollectionInjector.setUser(instance, userProvider.get());
    // A null getDatabase result throws NullPointerException here, after the four presenters and
    // User are set but before AppStates is.
    in.norvano.android.gpstracker.DeviceCollectionInjector.setJsonParser(instance, checkNotNull(
        appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    in.norvano.android.gpstracker.DeviceCollectionInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Requests nine values. Setter names do not identify types: the CommandListPresenter goes to
   * setInteractor here but to setListProvider in injectDeviceCollection, and the
   * AttributePresenter goes to setPresenter here but to setAdapterSource there.
   */
  private ERTH_DeviceStateWiseCollectionActivity injectDeviceStateWiseCollection(ERTH_DeviceStateWiseCollectionActivity instance) {
    DeviceStateWiseCollectionInjector.setDataSource(instance, deviceSearchPresenterProvider.get());
    DeviceStateWiseCollectionInjector.setPresenter(instance, attributePresenterProvider.get());
    DeviceStateWiseCollectionInjector.setRepository(instance, permissionPresenterProvider.get());
    DeviceStateWiseCollectionInjector.setUser(instance, userProvider.get());
    // This is the same null check as in injectDeviceCollection; if it fails, setStates,
    // setNavigator, setInteractor and setRouter are never reached.
    DeviceStateWiseCollectionInjector.setGson(instance, checkNotNull(
        appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    DeviceStateWiseCollectionInjector.setStates(instance, appStatesProvider.get());
    DeviceStateWiseCollectionInjector.setNavigator(instance, devicePresenterProvider.get());
    DeviceStateWiseCollectionInjector.setInteractor(instance, commandListPresenterProvider.get());
    DeviceStateWiseCollectionInjector.setRouter(instance, commandSendPresenterProvider.get());
    return instance;
  }

  /**
   * The returned instance is discarded, because the activity passed in is filled in place.
   */
  @Override
  public void injectCollection(ERTH_DeviceCollectionActivity activity) {
    injectDeviceCollection(activity);
  }

  @Override
  public void injectStateWise(ERTH_DeviceStateWiseCollectionActivity activity) {
    injectDeviceStateWiseCollection(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private DeviceSearchModule deviceSearchModule;

    private CommandListModule vehicleModule;

    private AttributeModule serviceModule;

    private PermissionModule repositoryModule;

    private DeviceModule deviceModule;

    private CommandSendModule commandModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Like every setter here, this rejects null at once through checkNotNull and returns the
     * builder for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * The AttributeModule is stored in the field named serviceModule.
     */
    public Builder serviceModule(AttributeModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    /**
     * Seven modules fall back to defaults when unset. Only appComponent is mandatory, and if it is
     * missing the method throws IllegalStateException naming AppComponent's canonical class name.
     */
    public DeviceCollectionInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (deviceSearchModule == null) {
        this.deviceSearchModule = new DeviceSearchModule();
      }
      if (vehicleModule == null) {
        this.vehicleModule = new CommandListModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new AttributeModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new PermissionModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (commandModule == null) {
        this.commandModule = new CommandSendModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCollectionComponent(this);
    }

    public Builder vehicleModule(CommandListModule vehicleModule) {
      this.vehicleModule = checkNotNull(vehicleModule);
      return this;
    }

    public Builder commandModule(CommandSendModule commandModule) {
      this.commandModule = checkNotNull(commandModule);
      return this;
    }

    public Builder deviceSearchModule(DeviceSearchModule deviceSearchModule) {
      this.deviceSearchModule = checkNotNull(deviceSearchModule);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = checkNotNull(deviceModule);
      return this;
    }

    /**
     * Stores the PermissionModule in the field named repositoryModule.
     */
    public Builder repositoryModule(PermissionModule repositoryModule) {
      this.repositoryModule = checkNotNull(repositoryModule);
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
