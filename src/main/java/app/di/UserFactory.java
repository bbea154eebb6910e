/*
 * Supplies the User held in AppPreferences through NetworkModule, reading it again on each get().
 */
package app.di;

import in.norvano.android.gpstracker.mvp.model.User;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserFactory implements Provider<User> {
  private final NetworkModule module;

  public UserFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    // A null user throws NullPointerException here instead of reaching the class being injected.
    return Preconditions.checkNotNull(
        module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFactory create(NetworkModule module) {
    return new UserFactory(module);
  }
}
