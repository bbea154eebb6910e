package app.di;

import api.ApiService;
import interactor.HistoryRepository;

/**
 * Factory for HistoryRepository via HistoryModule. Each get() pulls ApiService from the provider
 * and builds a new repository.
 */
public final class HistoryRepositoryFactory implements gc.a_2<HistoryRepository> {
  private final HistoryModule module;

  private final gc.a_2<ApiService> provider;

  public HistoryRepositoryFactory(HistoryModule module, gc.a_2<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public HistoryRepository get() {
    // The module result is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideHistoryRepository(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HistoryRepositoryFactory create(
      HistoryModule module, gc.a_2<ApiService> provider) {
    return new HistoryRepositoryFactory(module, provider);
  }
}
