/*
 * Supplies a new CustomMapObjectDeserializer from AppModule on each get(). It is the type
 * GsonFactory takes as its map deserializer provider.
 */
package app.di;

import in.norvano.android.gpstracker.network.CustomMapObjectDeserializer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CustomMapObjectDeserializerFactory
    implements Provider<CustomMapObjectDeserializer> {
  private final AppModule module;

  public CustomMapObjectDeserializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CustomMapObjectDeserializer get() {
    // A null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCustomMapObjectDeserializer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. The module is stored, not called.
   */
  public static CustomMapObjectDeserializerFactory create(AppModule module) {
    return new CustomMapObjectDeserializerFactory(module);
  }
}
