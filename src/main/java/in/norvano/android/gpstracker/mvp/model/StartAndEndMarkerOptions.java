package in.norvano.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The flag markers for the start and the end of a played-back route.
 */
public class StartAndEndMarkerOptions {

    private MarkerOptions startMarkerOptions;
    private MarkerOptions endMarkerOptions;

    public StartAndEndMarkerOptions(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
        this.startMarkerOptions = startMarkerOptions;
        this.endMarkerOptions = endMarkerOptions;
    }

    public MarkerOptions getEndMarkerOptions() {
        return endMarkerOptions;
    }

    public MarkerOptions getStartMarkerOptions() {
        return startMarkerOptions;
    }
}
