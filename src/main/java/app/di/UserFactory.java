package app.di;

import in.norvano.android.gpstracker.mvp.model.User;

/**
 * Factory for User. Every get() reads the stored user from AppPreferences through NetworkModule.
 */
public final class UserFactory implements gc.a_2<User> {
  private final NetworkModule module;

  public UserFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    // The stored user must be non-null, or this non-@Nullable method fails.
    return ma.b_2.b(
        module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFactory create(NetworkModule module) {
    return new UserFactory(module);
  }
}
