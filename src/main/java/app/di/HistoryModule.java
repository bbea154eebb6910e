/*
 * Wraps the injected ApiService in a new HistoryRepository and that repository in a new
 * PlaybackPresenter, with new objects on each call.
 */
package app.di;

import api.ApiService;
import dagger.Module;
import dagger.Provides;
import repository.HistoryRepository;
import presenter.PlaybackPresenter;

@Module
public class HistoryModule {
  @Provides
  public HistoryRepository provideHistoryRepository(ApiService trackerApi) {
    return new HistoryRepository(trackerApi);
  }

  @Provides
  public PlaybackPresenter providePlaybackPresenter(HistoryRepository model) {
    return new PlaybackPresenter(model);
  }
}
