/*
 * Keeps one live marker on a GoogleMap and moves it as position updates arrive. updatePosition is
 * the single entry point. While no marker exists it places one and centers the camera; after that
 * each update rotates and animates the existing marker through the shared MarkerAnimator, whose
 * fields this class reads and writes. Map and activity are used without null checks, so setMap and
 * setActivity must come before any update. clearTrack drops the markers and path but keeps the
 * map, while reset also clears the map and the zoom state so the next update starts a new track.
 */
package presenter;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.BaseActivity;
import in.norvano.android.gpstracker.MapCameraUtils;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.BitmapUtils;
import in.norvano.android.gpstracker.utils.MarkerAnimator;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveMarkerController {

    /**
     * Shared with the animation code: its animator field holds the running move, which
     * cancelAnimation cancels and nulls, and followCamera and keepZoom steer the camera here.
     */
    public MarkerAnimator animator = new MarkerAnimator();
    /**
     * The point the marker was first placed at; the red dot is drawn here, so it marks the start
     * of the track.
     */
    private LatLng position = null;
    private LatLng lastPosition = null;
    /**
     * Grows by one point for each placement and each animated update; reset and clearTrack empty
     * it.
     */
    private List<LatLng> path = new ArrayList<>();
    private BaseActivity activity;

    private GoogleMap map;

    private Marker marker = null;
    /**
     * Created at most once per track, on the first update that actually moves the marker; null
     * again after clearMarkers.
     */
    private Marker dotMarker = null;
    private int zoom = 15;
    /**
     * False until the first placement and again after reset; placeMarker uses the step from false
     * to true to drop any stored zoom.
     */
    boolean initialized = false;

    /**
     * Camera zoom kept across tracks; -1 means none, so placeMarker falls back to the user's zoom.
     */
    private int savedZoom = -1;

    private void addPathPoint(LatLng point){
        path.add(point);
    }

    /**
     * Only reached from updatePosition once a marker exists, so marker is never null here. Path
     * and lastPosition take the target point before the move starts, while the marker is still on
     * its way.
     */
    private synchronized void animateMarker(String iconNameForAnimation, LatLng newPosition, long delayDuration) {
        // updates arriving faster than the threshold switch to the rapid-speed zoom level
        if (delayDuration < AppConstants.getChangeZoomThresholdDelayTimeDuringPlayback() && animator.followCamera && zoom != AppConstants.getRapidSpeedDefaultZoom()) {
            // The zoom check above makes this a one-time switch, so later fast updates do not
            // issue the camera call again.
            zoom = AppConstants.getRapidSpeedDefaultZoom();
            map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }

        lastPosition = newPosition;
        addPathPoint(newPosition);

        // Exact coordinate comparison means only a real move creates the dot; a repeat of the
        // current point leaves dotMarker null, so a later moving update can still create it.
        if (dotMarker == null && (marker.getPosition().latitude != newPosition.latitude || marker.getPosition().longitude != newPosition.longitude)) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.small_circle_with_red);
            MarkerOptions dotOptions = new MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 0.5f)
                    .flat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.drawableToBitmap(drawable)));
            dotMarker = map.addMarker(dotOptions);
        }

        // Set on every update, including ones that do not move the marker, so a changed icon name
        // shows at once.
        marker.setIcon(BitmapUtils.createIcon(activity, iconNameForAnimation, 24, 42));

        // For identical points no bearing is computed and the marker keeps its previous rotation.
        if (marker.getPosition().latitude != newPosition.latitude || marker.getPosition().longitude != newPosition.longitude) {
            float bearing = (float) MarkerAnimator.bearingBetween(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), newPosition);
            float latestBearing = VehicleIconResolver.zeroForPerson(iconNameForAnimation, bearing);
            marker.setRotation(latestBearing);
        }

        // MarkerAnimator runs the move over delayDuration and keeps the running animation in
        // animator.animator.
        animator.animateMove(activity, map, marker, lastPosition, delayDuration, iconNameForAnimation);
    }

    private synchronized void cancelAnimation() {
        // Nulling after cancel lets later calls test the field to see whether a move is still
        // running.
        if (animator.animator != null) {
            animator.animator.cancel();
            animator.animator = null;
        }
    }

    private void saveCameraZoom() {
        // Runs on camera idle once setSavedZoom has registered it; the float zoom is truncated, so
        // 15.8 is saved as 15.
        savedZoom = (int) map.getCameraPosition().zoom;
    }

    private synchronized void clearMarkers() {
        removeMarker(marker);
        marker = null;

        removeMarker(dotMarker);
        dotMarker = null;
    }

    /**
     * Null-checked so clearMarkers can run before any marker exists or twice in a row.
     */
    private synchronized void removeMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    private void resetPath() {
        if (path == null) {
            path = new ArrayList<>();
        } else {
            path.clear();
        }
        // Only the animator's reference is dropped here; in reset, map.clear removes what was
        // drawn.
        animator.mPolyline = null;
    }

    private synchronized void placeMarker(User user, MarkerOptions markerOptions, boolean animate, LatLng position) {
        // The first placement after construction or reset discards any zoom given through
        // setSavedZoom before it, so a new track starts at the user's zoom.
        if (!initialized) {
            initialized = true;
            savedZoom = -1;
        }
        this.position = position;
        this.lastPosition = position;
        addPathPoint(position);

        // place marker
        marker = map.addMarker(markerOptions);

        // Example: savedZoom 12 gives zoom 12; savedZoom -1 gives user.getZoom, with the app
        // default map zoom as its fallback.
        zoom = savedZoom != -1 ? savedZoom : user.getZoom(AppConstants.getDefaultMapZoom());
        // center and zoom to position
        LatLng location = new LatLng(markerOptions.getPosition().latitude, markerOptions.getPosition().longitude);
        // With keepZoom set, the camera target is shifted by MapCameraUtils.offsetLatLngY instead
        // of sitting on the marker.
        if (animator.keepZoom) {
            location = MapCameraUtils.offsetLatLngY(map, location);
        }
        // The latestPosition flag from updatePosition chooses between a 1000 ms animated camera
        // move and an instant jump.
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom), 1000, null);
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
        }
    }

    public synchronized void reset() {
        cancelAnimation();
        clearMarkers();
        resetPath();
        map.clear();
        // Going through setSavedZoom rather than the field also registers the camera idle listener
        // again, so zoom is tracked for the next track.
        setSavedZoom(-1);
        initialized = false;
    }

    /**
     * Unlike reset, this keeps other map content, the saved zoom and the initialized flag.
     */
    public synchronized void clearTrack() {
        cancelAnimation();
        clearMarkers();
        resetPath();
    }


    public BaseActivity getActivity() {
        return activity;
    }

    public void setSavedZoom(int savedZoom) {
        this.savedZoom = savedZoom;
        if (map != null) {
            // Each call sets the same listener again; with no map yet nothing is registered, so
            // setMap should come first.
            map.setOnCameraIdleListener(this::saveCameraZoom);
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setRapidZoomEnabled(boolean followCamera) {
        animator.followCamera = followCamera;
    }

    /**
     * Cancels a running marker move; the marker stays where the move left it.
     */
    public void stopMarkerAnimation() {
        cancelAnimation();
    }

    public synchronized void updatePosition(User user, String iconNameForAnimation, MarkerOptions currentPositionOptions, Position positionData, LatLng latLng, long delayDuration, boolean latestPosition) {

        // An explicit latLng wins; positionData is read only when latLng is null.
        LatLng newPosition = latLng != null ? latLng : new LatLng(positionData.getLatitude(), positionData.getLongitude());

        // draw marker
        if (marker == null) {
            // A move left over from an earlier track is cancelled before the new marker is placed.
            if (animator.animator != null) {
                animator.animator.cancel();
            }

            placeMarker(user, currentPositionOptions, latestPosition, newPosition);
        } else {
            animateMarker(iconNameForAnimation, newPosition, delayDuration);
        }
    }
}
