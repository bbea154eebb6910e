package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

/**
 * A device's route over a period as the server prepares it for playback: the positions while
 * moving, in time order, the stops along the way, the first and last positions, and the
 * distance travelled in metres.
 */
public class RouteDetails {

    private List<Position> onlyMovingPositionList;
    private List<StopData> stopDataList;
    private Position firstPosition;
    private Position lastPosition;
    private double totalDistanceTravelled;

    public Position getFirstPosition() {
        return firstPosition;
    }

    public Position getLastPosition() {
        return lastPosition;
    }

    public List<Position> getOnlyMovingPositionList() {
        return onlyMovingPositionList;
    }

    public List<StopData> getStopDataList() {
        return stopDataList;
    }

    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }
}
