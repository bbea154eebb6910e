package app.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.SessionModule;
import di.SessionModule_ProvideAppStatesFactory;
import di.SessionModule_ProvideUserFactory;
import in.norvano.android.gpstracker.ERTH_GroupSelectActivity;
import in.norvano.android.gpstracker.ERTH_GroupSelectActivity_MembersInjector;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;

/**
 * Wires the group select activity with session values and preferences only; no repositories or API
 * service are needed.
 */
public final class GroupSelectComponentImpl implements GroupSelectComponent {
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
     * kept to read preferences later.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(SessionModule_ProvideUserFactory.create(builder.sessionModule));
        appStatesProvider = DoubleCheck.provider(SessionModule_ProvideAppStatesFactory.create(builder.sessionModule));
        appComponent = builder.appComponent;
    }

    /**
     * Preferences are read from the app component on every call, while user and app states are
     * reused across calls on this component.
     */
    private ERTH_GroupSelectActivity injectActivity(ERTH_GroupSelectActivity activity) {
        ERTH_GroupSelectActivity_MembersInjector.injectUser(activity, userProvider.get());
        ERTH_GroupSelectActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
        // Throws NullPointerException with this message if the app component returns null
        // preferences.
        ERTH_GroupSelectActivity_MembersInjector.injectPreferences(activity,
                Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(ERTH_GroupSelectActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private SessionModule sessionModule;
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
        public GroupSelectComponent build() {
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GroupSelectComponentImpl(this);
        }

        public Builder sessionModule(SessionModule module) {
            sessionModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
