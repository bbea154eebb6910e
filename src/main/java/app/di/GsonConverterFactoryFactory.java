/*
 * Supplies Retrofit's JSON converter by wrapping a Gson from its provider with
 * AppModule.provideGsonConverterFactory.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryFactory implements Provider<GsonConverterFactory> {
  private final AppModule module;

  private final Provider<Gson> provider;

  public GsonConverterFactoryFactory(AppModule module, Provider<Gson> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson provider runs on every call, so each converter factory wraps whichever Gson it
    // returns at that moment. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. The Gson provider is not called until get().
   */
  public static GsonConverterFactoryFactory create(
      AppModule module, Provider<Gson> provider) {
    return new GsonConverterFactoryFactory(module, provider);
  }
}
