package app.di;

import in.norvano.android.gpstracker.network.DateTimeDeserializer;

/**
 * Factory for DateTimeDeserializer. AppModule creates a new instance on every get().
 */
public final class DateTimeDeserializerFactory implements gc.a_2<DateTimeDeserializer> {
  private final AppModule module;

  public DateTimeDeserializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateTimeDeserializer get() {
    // A null from the module is disallowed, since the method is not @Nullable.
    return ma.b_2.b(
        module.provideDateTimeDeserializer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateTimeDeserializerFactory create(AppModule module) {
    return new DateTimeDeserializerFactory(module);
  }
}
