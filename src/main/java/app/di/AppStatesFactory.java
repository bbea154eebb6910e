/*
 * Supplies AppStates by calling NetworkModule.provideAppStates on every get() and rejecting a null
 * result.
 */
package app.di;

import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppStatesFactory implements Provider<AppStates> {
  private final NetworkModule module;

  public AppStatesFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AppStates get() {
    // If AppPreferences yields null, it surfaces here as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideAppStates(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppStatesFactory create(NetworkModule module) {
    return new AppStatesFactory(module);
  }
}
