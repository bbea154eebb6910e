/*
 * Animates a GoogleMap camera to a position, either exactly or shifted by a screen-pixel offset.
 * With the offset, the camera centres on the point yOffset pixels below the target, so the target
 * appears 220 px above the screen centre.
 */
package in.norvano.android.gpstracker;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdateFactory;

public class MapCameraUtils {

    /**
     * Public mutable statics shared by every caller. Changing yOffset affects all later offset
     * moves.
     */
    public static int yOffset = 220;
    public static int xOffset = -155;


    public static void moveCamera(GoogleMap googleMap, LatLng current, boolean offset) {
        // A null map makes the call do nothing.
        if (googleMap == null) return;
        if (offset) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(offsetLatLngY(googleMap, current)));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng( current));
        }
    }

    // Returns the position that lies yOffset pixels below the given one on screen.
    public static LatLng offsetLatLngY(GoogleMap googleMap, LatLng latlgnt) {
        Projection projection = googleMap.getProjection();
        LatLng focus = latlgnt;
        // The projection reflects the current camera, so the same 220 px covers more ground when
        // zoomed out than when zoomed in.
        Point focusPoint = projection.toScreenLocation(focus);
        focusPoint.y = focusPoint.y + yOffset;

        return projection.fromScreenLocation(focusPoint);
    }
}
