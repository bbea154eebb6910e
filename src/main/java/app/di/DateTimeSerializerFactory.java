/*
 * Supplies a new DateTimeSerializer from AppModule on each get(). GsonFactory passes it as the
 * second argument to provideGson.
 */
package app.di;

import in.norvano.android.gpstracker.network.DateTimeSerializer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DateTimeSerializerFactory implements Provider<DateTimeSerializer> {
  private final AppModule module;

  public DateTimeSerializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateTimeSerializer get() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDateTimeSerializer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateTimeSerializerFactory create(AppModule module) {
    return new DateTimeSerializerFactory(module);
  }
}
