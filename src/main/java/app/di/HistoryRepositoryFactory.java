/*
 * Supplies HistoryRepository by passing an ApiService from its provider to
 * HistoryModule.provideHistoryRepository.
 */
package app.di;

import api.ApiService;
import repository.HistoryRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HistoryRepositoryFactory implements Provider<HistoryRepository> {
  private final HistoryModule module;

  private final Provider<ApiService> provider;

  public HistoryRepositoryFactory(HistoryModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public HistoryRepository get() {
    // ApiService is fetched first on each call. A null repository throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideHistoryRepository(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Nothing is built until get().
   */
  public static HistoryRepositoryFactory create(
      HistoryModule module, Provider<ApiService> provider) {
    return new HistoryRepositoryFactory(module, provider);
  }
}
