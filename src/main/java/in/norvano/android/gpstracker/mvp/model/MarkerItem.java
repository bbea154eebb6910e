package in.norvano.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker to add to the map together with the data its info window shows (for a stop marker, a
 * StopInfoWindowData), which the map keeps as the marker's tag.
 */
public class MarkerItem<T> {

    private final MarkerOptions markerOptions;
    private final T stopInfoWindowData;

    public MarkerItem(MarkerOptions markerOptions, T stopInfoWindowData) {
        this.markerOptions = markerOptions;
        this.stopInfoWindowData = stopInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public T getStopInfoWindowData() {
        return stopInfoWindowData;
    }
}
