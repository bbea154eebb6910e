/*
 * Supplies PlaybackPresenter by handing a HistoryRepository from its provider to
 * HistoryModule.providePlaybackPresenter.
 */
package app.di;

import repository.HistoryRepository;
import presenter.PlaybackPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PlaybackPresenterFactory implements Provider<PlaybackPresenter> {
  private final HistoryModule module;

  private final Provider<HistoryRepository> provider;

  public PlaybackPresenterFactory(HistoryModule module, Provider<HistoryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PlaybackPresenter get() {
    // The repository is requested on each call. If its provider is HistoryRepositoryFactory, an
    // ApiService is fetched too. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePlaybackPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. No provider runs until get().
   */
  public static PlaybackPresenterFactory create(
      HistoryModule module, Provider<HistoryRepository> provider) {
    return new PlaybackPresenterFactory(module, provider);
  }
}
