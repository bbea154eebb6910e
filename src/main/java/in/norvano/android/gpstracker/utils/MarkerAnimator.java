/*
 * Slides a map marker from its position to a target over a set duration. Each animation frame can
 * also move the camera and extend a drawn path. One ValueAnimator and one polyline are kept on the
 * instance and reused by every animateMove call. The keepZoom, drawPath and followCamera flags are
 * read on every frame, so changing them takes effect during a running animation.
 */
package in.norvano.android.gpstracker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import in.norvano.android.gpstracker.DisplayUtils;
import in.norvano.android.gpstracker.MapCameraUtils;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.AtomicFloat;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MarkerAnimator {

    public interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearLatLngInterpolator implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                // The longitude difference is taken before scaling so that it can be wrapped
                // first; latitude needs no wrap.
                double lng = b.longitude - a.longitude;

                // Take the shortest path across the 180th meridian.
                if (Math.abs(lng) > 180) {
                    // For example, going from 170 to -170 gives -340. Adding 360 makes it +20, so
                    // halfway comes out at 180 instead of 0.
                    lng -= Math.signum(lng) * 360;
                }
                lng = lng * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    public boolean keepZoom, drawPath;
    public ValueAnimator animator = new ValueAnimator();
    public Polyline mPolyline;
    public boolean followCamera = true;

    public MarkerAnimator() {}

    // Initial bearing in degrees (0..360) from one point to another.
    public static double bearingBetween(LatLng opening, LatLng subsequent) {
        double startingLat = opening.latitude * 3.14159 / 180.0;
        double startingLng = opening.longitude * 3.14159 / 180.0;
        double destinationLat = subsequent.latitude * 3.14159 / 180.0;
        double destinationLng = subsequent.longitude * 3.14159 / 180.0;
        double y = Math.sin(destinationLng - startingLng) * Math.cos(destinationLat);
        double x = Math.cos(startingLat) * Math.sin(destinationLat) -
                Math.sin(startingLat) * Math.cos(destinationLat) * Math.cos(destinationLng - startingLng);
        double bearing = Math.atan2(y, x);
        bearing = Math.toDegrees(bearing);
        bearing = (bearing + 360) % 360;
        return bearing;
    }
    public void animateMove(Context context, GoogleMap map, Marker marker, LatLng to,
                            long millis, String nextAddress) {
        // An exact match of the target ends the call before any listener is touched, so a running
        // animation is left as it was.
        if (marker.getPosition().latitude == to.latitude &&
                marker.getPosition().longitude == to.longitude) return;

        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearLatLngInterpolator();
        if (animator == null) animator = new ValueAnimator();
        else { animator.removeAllUpdateListeners(); animator.removeAllListeners(); }
        // Holds the fraction at which the camera last moved, shared across the frames of this one
        // animation.
        final AtomicFloat lastMovedFraction = new AtomicFloat(0f);
        final LatLng start = marker.getPosition();
        animator.addUpdateListener(
                (ValueAnimator valueAnimator) ->
                        onAnimationUpdate(latLngInterpolator, start, to, marker, lastMovedFraction,
                                millis, map, context, valueAnimator));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(followCamera) MapCameraUtils.moveCamera(map, marker.getPosition(), keepZoom);
            }
        });
        // The frame handler reads getAnimatedFraction directly, so these values only give the
        // animator a range to run over.
        animator.setFloatValues(0, 1); // Ignored.
        animator.setDuration(millis);
        animator.start();
    }

    private void onAnimationUpdate(LatLngInterpolator latLngInterpolator, LatLng start, LatLng to, Marker marker, AtomicFloat lastMovedFraction, long millis, GoogleMap map, Context context, ValueAnimator valueAnimator) {
        try {
            float mult = valueAnimator.getAnimatedFraction();
            LatLng latLng = latLngInterpolator.interpolate(mult, start, to);
            marker.setPosition(latLng);
            // The fraction gap times the duration is the time since the camera last moved. With
            // 2000 ms and fractions 0.2 and 0.5 that is 600 ms, which is compared with the
            // threshold.
            if ((mult - lastMovedFraction.get()) * millis > AppConstants.getMoveCameraToLatestMinimumThreshold()) {
                lastMovedFraction.set(mult);
                if(followCamera) MapCameraUtils.moveCamera(map, marker.getPosition(), keepZoom);
            }
            if(drawPath) {
                if (mPolyline == null) {
                    // The marker was already moved to latLng, so the new polyline starts with that
                    // point twice. Later frames extend it.
                    mPolyline = map.addPolyline(buildPolyline(context, marker.getPosition(), latLng));
                } else if (map != null) {
                    List<LatLng> points = mPolyline.getPoints();
                    // Points are copied out, added to and set back. The polyline is kept across
                    // calls, so paths from successive moves join into one line.
                    points.add(latLng);
                    mPolyline.setPoints(points);
                }
            }
        } catch (Exception ex) {
        }
    }

    private static PolylineOptions buildPolyline(Context context, LatLng from, LatLng to) {
        // The width is 3 dp, converted to pixels for the current screen.
        return new PolylineOptions().add(from, to)
                .width(DisplayUtils.dpToPixels(context, 3.0F))
                .color(-16777216);
    }
}
