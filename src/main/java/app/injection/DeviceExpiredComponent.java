/*
 * Injects ERTH_DeviceExpiredOrToExpireActivity with three values: a User and an AppStates, each
 * cached per component through DoubleCheck and both created from one NetworkModule, plus the
 * database fetched from the required parent AppComponent. The builder defaults the NetworkModule
 * and refuses to build without a parent, so inject() can rely on appComponent being set.
 */
package app.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import in.norvano.android.gpstracker.ERTH_DeviceExpiredOrToExpireActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;

public final class DeviceExpiredComponent implements DeviceExpiredInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private AppComponent appComponent;

  private DeviceExpiredComponent(DeviceExpiredComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceExpiredComponentBuilder builder() {
    return new DeviceExpiredComponentBuilder();
  }

  private void initialize(final DeviceExpiredComponentBuilder builder) {
    // DoubleCheck makes the first get() create the User and every later get() return it, so all
    // activities injected through this component share one User.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider =
        DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Sets three fields through the setters of in.norvano.android.gpstracker.DeviceExpiredInjector.
   * The User and AppStates come from the component's caches, while getDatabase() is asked on every
   * call and a null result throws NullPointerException.
   */
  private ERTH_DeviceExpiredOrToExpireActivity injectDeviceExpiredActivity(
      ERTH_DeviceExpiredOrToExpireActivity instance) {
    in.norvano.android.gpstracker.DeviceExpiredInjector.setUser(instance, userProvider.get());
    in.norvano.android.gpstracker.DeviceExpiredInjector.setJsonParser(instance, Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
    in.norvano.android.gpstracker.DeviceExpiredInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(ERTH_DeviceExpiredOrToExpireActivity activity) {
    injectDeviceExpiredActivity(activity);
  }

  public static final class DeviceExpiredComponentBuilder {
    private NetworkModule appModule;

    private AppComponent appComponent;

    private DeviceExpiredComponentBuilder() {}

    public DeviceExpiredComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * appModule defaults to a new NetworkModule that stays stored in the builder; a missing
     * appComponent throws IllegalStateException before any component exists.
     */
    public DeviceExpiredInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceExpiredComponent(this);
    }

    public DeviceExpiredComponentBuilder setAppModule(NetworkModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
