/*
 * Supplies the Application held by ApplicationModule, returning the same object on every get().
 */
package app.di;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Throws NullPointerException if the module was constructed with a null application.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }
}
