/*
 * Adapts AppModule.provideCallbackExecutor, which returns an RxJava2CallAdapterFactory, to the
 * Provider interface.
 */
package app.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the RxJava 2 call-adapter factory (AppModule.provideCallbackExecutor), which needs
 * nothing beyond the app module itself.
 */
public final class RetrofitConverterFactory implements Provider<RxJava2CallAdapterFactory> {
  private final AppModule module;

  public RetrofitConverterFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, since no result is kept here; a null from the module throws
   * NullPointerException with the message below.
   */
  @Override
  public RxJava2CallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.provideCallbackExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitConverterFactory create(AppModule module) {
    return new RetrofitConverterFactory(module);
  }
}
