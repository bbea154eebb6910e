package in.norvano.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Everything a route playback draws: the positions to play, the stop markers, the start and end
 * flags, the distance travelled (in metres, shown in distanceUnit) and the route as it was
 * retrieved. firstHistoryMarkerOption is the moving marker the map adds when playback starts.
 */
public class PlayBackHistoryData {

    private String distanceUnit;
    private List<Position> positions;
    private List<MarkerItem> stoppedMarkerItems;
    private StartAndEndMarkerOptions startAndEndMarkerOptions;
    private double totalDistanceTravelled;
    private List<Position> retrievedOriginalPositionList;
    private MarkerOptions firstHistoryMarkerOption;

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public MarkerOptions getFirstHistoryMarkerOption() {
        return firstHistoryMarkerOption;
    }

    /**
     * The number of positions to play; 0 when none are set.
     */
    public int getListSize() {
        return positions != null ? positions.size() : 0;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public List<Position> getRetrievedOriginalPositionList() {
        return retrievedOriginalPositionList;
    }

    public StartAndEndMarkerOptions getStartAndEndMarkerOptions() {
        return startAndEndMarkerOptions;
    }

    public List<MarkerItem> getStoppedMarkerItems() {
        return stoppedMarkerItems;
    }

    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setFirstHistoryMarkerOption(MarkerOptions firstHistoryMarkerOption) {
        this.firstHistoryMarkerOption = firstHistoryMarkerOption;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public void setRetrievedOriginalPositionList(List<Position> retrievedOriginalPositionList) {
        this.retrievedOriginalPositionList = retrievedOriginalPositionList;
    }

    public void setStartAndEndMarkerOptions(StartAndEndMarkerOptions startAndEndMarkerOptions) {
        this.startAndEndMarkerOptions = startAndEndMarkerOptions;
    }

    public void setStoppedMarkerItems(List<MarkerItem> stoppedMarkerItems) {
        this.stoppedMarkerItems = stoppedMarkerItems;
    }

    public void setTotalDistanceTravelled(double totalDistanceTravelled) {
        this.totalDistanceTravelled = totalDistanceTravelled;
    }
}
