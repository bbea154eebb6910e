/*
 * Builds the graph for DeviceShiftActivity from a NetworkModule, a DeviceShiftModule and a
 * required parent AppComponent. The DeviceShiftInteractor takes the parent's ApiService through
 * DataProvider, and the DeviceShiftPresenter is built on that interactor's provider. All providers
 * are DoubleCheck-wrapped, so objects are created on the first inject() and then reused. inject()
 * sets the presenter, a cached User, the parent's database and a cached AppStates on the activity.
 */
package app.injection;

import api.ApiService;
import app.di.DeviceShiftInteractorFactory;
import app.di.DeviceShiftPresenterFactory;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import app.di.DeviceShiftModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.DeviceShiftActivity;
import in.norvano.android.gpstracker.DeviceShiftActivityInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import interactor.DeviceShiftInteractor;
import javax.inject.Provider;
import presenter.DeviceShiftPresenter;

public final class DeviceShiftComponent implements DeviceShiftInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Does not cache; each get() asks the parent component for the ApiService.
   */
  private DataProvider dataProvider;

  private Provider<DeviceShiftInteractor> shiftProvider;

  private Provider<DeviceShiftPresenter> shiftStore;

  private AppComponent appComponent;

  private DeviceShiftComponent(DeviceShiftComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceShiftComponentBuilder builder() {
    return new DeviceShiftComponentBuilder();
  }

  /**
   * dataProvider must be assigned before the interactor factory and shiftProvider before the
   * presenter factory, because each factory is handed the field's current value and would
   * otherwise receive null.
   */
  private void initialize(final DeviceShiftComponentBuilder builder) {
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    this.dataProvider = new DataProvider(builder.appComponent);
    // The interactor factory and the presenter factory below both use the same builder.shiftModule
    // instance.
    this.shiftProvider =
        DoubleCheck.provider(DeviceShiftInteractorFactory.create(builder.shiftModule, dataProvider));
    this.shiftStore =
        DoubleCheck.provider(DeviceShiftPresenterFactory.create(builder.shiftModule, shiftProvider));
    this.appComponent = builder.appComponent;
  }

  private DeviceShiftActivity injectDeviceShiftActivity(DeviceShiftActivity instance) {
    // Receives the component's single cached presenter, so activities injected through the same
    // component share it.
    DeviceShiftActivityInjector.setPresenter(instance, shiftStore.get());
    DeviceShiftActivityInjector.setUser(instance, userProvider.get());
    // The database is requested from the parent on every injection; a null result throws
    // NullPointerException with the given message.
    DeviceShiftActivityInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    DeviceShiftActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceShiftActivity activity) {
    injectDeviceShiftActivity(activity);
  }

  public static final class DeviceShiftComponentBuilder {
    private NetworkModule appModule;

    private DeviceShiftModule shiftModule;

    private AppComponent appComponent;

    private DeviceShiftComponentBuilder() {}

    /**
     * Required: a null argument throws NullPointerException here, and never calling this makes
     * build() throw.
     */
    public DeviceShiftComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * DeviceShiftModule and NetworkModule default to new instances. A missing appComponent throws
     * IllegalStateException.
     */
    public DeviceShiftInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (shiftModule == null) {
        this.shiftModule = new DeviceShiftModule();
      }
      // Checked after the defaults are written, so a failed build still leaves the new module
      // instances stored in the builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceShiftComponent(this);
    }

    public DeviceShiftComponentBuilder setShiftModule(DeviceShiftModule shiftModule) {
      this.shiftModule = Preconditions.checkNotNull(shiftModule);
      return this;
    }

    public DeviceShiftComponentBuilder setAppModule(NetworkModule appModule) {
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
      // Not cached: each call goes back to the parent, and a null ApiService throws
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
