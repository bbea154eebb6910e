package app.di;

/**
 * Factory for the converter factory. Each get() takes Gson from its provider and passes it to
 * AppModule.
 */
public final class GsonConverterFactoryFactory implements gc.a_2<gf.a_2> {
  private final AppModule module;

  private final gc.a_2<l6.f_2> provider;

  public GsonConverterFactoryFactory(AppModule module, gc.a_2<l6.f_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public gf.a_2 get() {
    // A null from provideGsonConverterFactory is rejected with the @Provides message.
    return ma.b_2.b(
        module.provideGsonConverterFactory(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonConverterFactoryFactory create(
      AppModule module, gc.a_2<l6.f_2> provider) {
    return new GsonConverterFactoryFactory(module, provider);
  }
}
