/*
 * Supplies Gson by taking one object from each of four providers and passing them to
 * AppModule.provideGson. That method builds a lenient GsonBuilder with the map deserializer and
 * the date deserializer and serializer registered. All four providers are called on every get(),
 * so each Gson gets its own adapter objects whenever the providers return new ones, as AppModule's
 * providers do.
 */
package app.di;

import in.norvano.android.gpstracker.network.CustomMapObjectDeserializer;
import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import in.norvano.android.gpstracker.network.DateTimeSerializer;
import in.norvano.android.gpstracker.network.ObjectJsonAdapter;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Provider<Gson> {
  private final AppModule module;

  private final Provider<DateTimeDeserializer> dateTimeDeserializerProvider;

  private final Provider<DateTimeSerializer> dateTimeSerializerProvider;

  private final Provider<ObjectJsonAdapter> objectJsonAdapterProvider;

  private final Provider<CustomMapObjectDeserializer> mapObjectDeserializerProvider;

  public GsonFactory(
      AppModule module,
      Provider<DateTimeDeserializer> dateTimeDeserializerProvider,
      Provider<DateTimeSerializer> dateTimeSerializerProvider,
      Provider<ObjectJsonAdapter> objectJsonAdapterProvider,
      Provider<CustomMapObjectDeserializer> mapObjectDeserializerProvider) {
    this.module = module;
    this.dateTimeDeserializerProvider = dateTimeDeserializerProvider;
    this.dateTimeSerializerProvider = dateTimeSerializerProvider;
    this.objectJsonAdapterProvider = objectJsonAdapterProvider;
    this.mapObjectDeserializerProvider = mapObjectDeserializerProvider;
  }

  @Override
  public Gson get() {
    // The argument order must match provideGson's parameters: deserializer, serializer, adapter,
    // then map deserializer. Java evaluates the four provider calls left to right before
    // provideGson runs. A null Gson throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGson(
            dateTimeDeserializerProvider.get(),
            dateTimeSerializerProvider.get(),
            objectJsonAdapterProvider.get(),
            mapObjectDeserializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same five arguments. No provider is called until
   * get().
   */
  public static GsonFactory create(
      AppModule module,
      Provider<DateTimeDeserializer> dateTimeDeserializerProvider,
      Provider<DateTimeSerializer> dateTimeSerializerProvider,
      Provider<ObjectJsonAdapter> objectJsonAdapterProvider,
      Provider<CustomMapObjectDeserializer> mapObjectDeserializerProvider) {
    return new GsonFactory(
        module,
        dateTimeDeserializerProvider,
        dateTimeSerializerProvider,
        objectJsonAdapterProvider,
        mapObjectDeserializerProvider);
  }
}
