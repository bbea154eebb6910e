/*
 * Supplies a new ObjectJsonAdapter from AppModule on each get(). GsonFactory takes this type as
 * its third provideGson argument.
 */
package app.di;

import in.norvano.android.gpstracker.network.ObjectJsonAdapter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ObjectJsonAdapterFactory implements Provider<ObjectJsonAdapter> {
  private final AppModule module;

  public ObjectJsonAdapterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectJsonAdapter get() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideObjectJsonAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObjectJsonAdapterFactory create(AppModule module) {
    return new ObjectJsonAdapterFactory(module);
  }
}
