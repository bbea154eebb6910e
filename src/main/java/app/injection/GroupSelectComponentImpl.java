package app.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppStatesFactory;
import app.di.NetworkModule;
import app.di.UserFactory;
import in.norvano.android.gpstracker.ERTH_GroupSelectActivity;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;

/**
 * Wires the group select activity with session values and the Gson only; no repositories or API
 * service are needed.
 */
public final class GroupSelectComponentImpl implements GroupSelectInjector {
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;

    private GroupSelectComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * User and app states are built once per component through DoubleCheck; the app component is
     * kept to read the Gson later.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.sessionModule));
        appComponent = builder.appComponent;
    }

    /**
     * The Gson is read from the app component on every call, while user and app states are
     * reused across calls on this component.
     */
    private ERTH_GroupSelectActivity injectActivity(ERTH_GroupSelectActivity activity) {
        in.norvano.android.gpstracker.GroupSelectInjector.setUser(activity, userProvider.get());
        in.norvano.android.gpstracker.GroupSelectInjector.setStates(activity, appStatesProvider.get());
        // Throws NullPointerException with this message if the app component returns null
        // Gson.
        in.norvano.android.gpstracker.GroupSelectInjector.setGson(activity,
                Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(ERTH_GroupSelectActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private NetworkModule sessionModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The session module defaults to a new instance; a missing app component throws
         * IllegalStateException.
         */
        public GroupSelectInjector build() {
            if (sessionModule == null) {
                sessionModule = new NetworkModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GroupSelectComponentImpl(this);
        }

        public Builder networkModule(NetworkModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
