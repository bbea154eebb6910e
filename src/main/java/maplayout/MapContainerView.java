package maplayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame MySupportMapFragment puts around its map view; it lays the map out to its own size.
 */
public class MapContainerView extends FrameLayout {

    public MapContainerView(Context context) {
        super(context);
    }
}
