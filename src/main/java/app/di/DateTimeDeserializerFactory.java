/*
 * Supplies a new DateTimeDeserializer from AppModule on each get(). GsonFactory takes this type as
 * the first argument for provideGson.
 */
package app.di;

import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DateTimeDeserializerFactory implements Provider<DateTimeDeserializer> {
  private final AppModule module;

  public DateTimeDeserializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateTimeDeserializer get() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDateTimeDeserializer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateTimeDeserializerFactory create(AppModule module) {
    return new DateTimeDeserializerFactory(module);
  }
}
