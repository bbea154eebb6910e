/*
 * Builds the graph for ERTH_DeviceFuelCalculationActivity from a NetworkModule, a DeviceModule and
 * a required parent AppComponent. Every provider is DoubleCheck-wrapped, so the DeviceInteractor
 * and the DevicePresenter on top of it are made lazily on the first inject() and reused
 * afterwards. The interactor receives the parent's ApiService through DataProvider. inject() also
 * hands over a cached User, a cached AppStates and the parent's database.
 */
package app.injection;

import api.ApiService;
import app.di.DeviceModule;
import app.di.DevicePresenterFactory;
import app.di.DeviceStateInteractorFactory;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.DeviceFuelCalculationInjector;
import in.norvano.android.gpstracker.ERTH_DeviceFuelCalculationActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DeviceInteractor;
import javax.inject.Provider;
import presenter.DevicePresenter;

/**
 * Wires a single DeviceInteractor and DevicePresenter pair for the fuel calculation activity.
 */
public final class DeviceFuelComponent implements DeviceFuelInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Does not cache; each get() asks the parent component for the ApiService.
   */
  private DataProvider dataProvider;

  private Provider<DeviceInteractor> repoProvider;

  private Provider<DevicePresenter> repoStore;

  private AppComponent appComponent;

  private DeviceFuelComponent(DeviceFuelComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceFuelComponentBuilder builder() {
    return new DeviceFuelComponentBuilder();
  }

  /**
   * dataProvider is set before the interactor factory that receives it, and repoProvider before
   * the presenter factory that receives it; reordering these lines would pass null providers to
   * the factories.
   */
  private void initialize(final DeviceFuelComponentBuilder builder) {
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    this.dataProvider = new DataProvider(builder.appComponent);
    // Both the interactor and the presenter factory receive the same builder.userModule instance.
    this.repoProvider =
        DoubleCheck.provider(
            DeviceStateInteractorFactory.create(builder.userModule, dataProvider));
    this.repoStore =
        DoubleCheck.provider(DevicePresenterFactory.create(builder.userModule, repoProvider));
    this.appComponent = builder.appComponent;
  }

  private ERTH_DeviceFuelCalculationActivity injectDeviceFuelActivity(
      ERTH_DeviceFuelCalculationActivity instance) {
    // setTrackProvider receives the cached DevicePresenter, so every activity injected through
    // this component shares one presenter.
    DeviceFuelCalculationInjector.setTrackProvider(instance, repoStore.get());
    DeviceFuelCalculationInjector.setUser(instance, userProvider.get());
    DeviceFuelCalculationInjector.setStates(instance, appStatesProvider.get());
    // Looked up again on each injection rather than cached; a null database throws
    // NullPointerException with the given message.
    DeviceFuelCalculationInjector.setJsonParser(
        instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceFuelCalculationActivity activity) {
    injectDeviceFuelActivity(activity);
  }

  public static final class DeviceFuelComponentBuilder {
    private NetworkModule appModule;

    private DeviceModule userModule;

    private AppComponent appComponent;

    private DeviceFuelComponentBuilder() {}

    /**
     * Required: build() throws IllegalStateException if this was never called, and a null argument
     * throws NullPointerException here.
     */
    public DeviceFuelComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unset modules become new instances that stay stored in the builder; without setAppComponent,
     * build() throws IllegalStateException naming app.injection.AppComponent.
     */
    public DeviceFuelInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (userModule == null) {
        this.userModule = new DeviceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceFuelComponent(this);
    }

    public DeviceFuelComponentBuilder setUserModule(DeviceModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public DeviceFuelComponentBuilder setAppModule(NetworkModule appModule) {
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
      // Not cached: each get() asks the parent for the ApiService and rejects null with
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
