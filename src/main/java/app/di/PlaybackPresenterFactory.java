package app.di;

import interactor.HistoryRepository;
import presenter.PlaybackPresenter;

/**
 * Factory for PlaybackPresenter. Each get() fetches a HistoryRepository from the provider and has
 * HistoryModule wrap it in a new presenter.
 */
public final class PlaybackPresenterFactory implements gc.a_2<PlaybackPresenter> {
  private final HistoryModule module;

  private final gc.a_2<HistoryRepository> provider;

  public PlaybackPresenterFactory(HistoryModule module, gc.a_2<HistoryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PlaybackPresenter get() {
    // The presenter must be non-null, because the @Provides method is not @Nullable.
    return ma.b_2.b(
        module.providePlaybackPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackPresenterFactory create(
      HistoryModule module, gc.a_2<HistoryRepository> provider) {
    return new PlaybackPresenterFactory(module, provider);
  }
}
