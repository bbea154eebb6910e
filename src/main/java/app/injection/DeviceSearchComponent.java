/*
 * Builds the graph for ERTH_DeviceSearchActivity from a NetworkModule, a DeviceSearchModule and a
 * required parent AppComponent. A DeviceSearchRepository, fed the parent's ApiService through
 * DataProvider, and the DeviceSearchPresenter built on it sit behind DoubleCheck providers. They
 * are made on the first inject() and reused by later injections through the same component. The
 * activity also gets a cached User, a cached AppStates and the parent's database.
 */
package app.injection;

import api.ApiService;
import app.di.DeviceSearchInteractorFactory;
import app.di.DeviceSearchModule;
import app.di.DeviceSearchPresenterFactory;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.DeviceSearchFieldSetters;
import in.norvano.android.gpstracker.ERTH_DeviceSearchActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import repository.DeviceSearchRepository;
import javax.inject.Provider;
import presenter.DeviceSearchPresenter;

/**
 * Wires the DeviceSearchRepository and DeviceSearchPresenter pair for ERTH_DeviceSearchActivity.
 */
public final class DeviceSearchComponent implements DeviceSearchInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Does not cache; every get() goes back to the parent component.
   */
  private DataProvider dataProvider;

  private Provider<DeviceSearchRepository> searchProvider;

  private Provider<DeviceSearchPresenter> searchStore;

  private AppComponent appComponent;

  private DeviceSearchComponent(DeviceSearchComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceSearchComponentBuilder builder() {
    return new DeviceSearchComponentBuilder();
  }

  /**
   * Assignment order is required: dataProvider before the repository factory and searchProvider
   * before the presenter factory, since each factory receives the field's current value and would
   * otherwise get null.
   */
  private void initialize(final DeviceSearchComponentBuilder builder) {
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    this.dataProvider = new DataProvider(builder.appComponent);
    // DeviceSearchInteractorFactory yields the DeviceSearchRepository here, and the same
    // searchModule instance also feeds the presenter factory below.
    this.searchProvider =
        DoubleCheck.provider(DeviceSearchInteractorFactory.create(builder.searchModule, dataProvider));
    this.searchStore =
        DoubleCheck.provider(DeviceSearchPresenterFactory.create(builder.searchModule, searchProvider));
    this.appComponent = builder.appComponent;
  }

  private ERTH_DeviceSearchActivity injectDeviceSearchActivity(ERTH_DeviceSearchActivity instance) {
    // setProvider receives the cached DeviceSearchPresenter and setPresenter receives the
    // database, so values are matched to setters by argument type, not by name.
    DeviceSearchFieldSetters.setProvider(instance, searchStore.get());
    DeviceSearchFieldSetters.setUser(instance, userProvider.get());
    // getDatabase() is called on every injection, and a null result throws NullPointerException
    // with the given message.
    DeviceSearchFieldSetters.setPresenter(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    DeviceSearchFieldSetters.setStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceSearchActivity activity) {
    injectDeviceSearchActivity(activity);
  }

  public static final class DeviceSearchComponentBuilder {
    private NetworkModule appModule;

    private DeviceSearchModule searchModule;

    private AppComponent appComponent;

    private DeviceSearchComponentBuilder() {}

    public DeviceSearchComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unset modules become new instances that stay in the builder, so a second build() reuses
     * them; a missing appComponent throws IllegalStateException.
     */
    public DeviceSearchInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (searchModule == null) {
        this.searchModule = new DeviceSearchModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceSearchComponent(this);
    }

    /**
     * A null module throws NullPointerException here rather than being replaced by the default in
     * build().
     */
    public DeviceSearchComponentBuilder setSearchModule(DeviceSearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public DeviceSearchComponentBuilder setAppModule(NetworkModule appModule) {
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
      // Asks the parent each time and rejects a null ApiService with NullPointerException.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
