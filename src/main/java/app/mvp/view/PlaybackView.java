/*
 * Callbacks for replaying history: the PlayBackHistoryData, a Position list, a playing flag and an
 * end signal.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;

import java.util.List;

public interface PlaybackView extends BaseView{
    void showPlaybackHistory(PlayBackHistoryData data);
    void showPlaybackPositions(List<Position> data);
    void setPlaybackPlaying(boolean data);
    void onPlaybackEnd();

}
