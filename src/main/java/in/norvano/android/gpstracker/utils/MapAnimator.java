/*
 * Draws a route on a Google map as a looping animation through one shared instance. animateRoute
 * first tears down the previous run's animator sets and polylines. It then adds a magenta
 * background line and a black foreground line, each holding the route's first point. A first run
 * grows the foreground along the route and then trims it from its start. After that, a second set
 * fades the colour and trims again, restarting whenever it ends until animateRoute is called
 * again.
 */
package in.norvano.android.gpstracker.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import com.google.android.gms.maps.model.Polyline;

public class MapAnimator {
    /**
     * Lazily created single instance; its fields keep the current route's lines and animators
     * between calls so the next animateRoute can dispose of them.
     */
    private static MapAnimator mapAnimator = null;

    private AnimatorSet secondLoopRunAnimSet;
    private Polyline foregroundPolyline;
    private Polyline backgroundPolyline;
    private AnimatorSet firstRunAnimSet;
    /**
     * Colour the foreground takes when a trimming pass finishes.
     */
    static final int GREY = Color.parseColor("#FFA7A6A6");
    /**
     * Base duration in milliseconds: the colour fade and each trim pass take 4000 ms, and the
     * forward growth takes two fifths of it, 1600 ms.
     */
    private long ANIMATION_TIME = 4000;
    private PolylineOptions optionsForeground;

    private MapAnimator() {
        //left empty
    }

    public static MapAnimator getInstance() {
        if (mapAnimator == null) {
            mapAnimator = new MapAnimator();
        }

        return mapAnimator;
    }

    public void animateRoute(GoogleMap googleMap, List<LatLng> points) {
        if (firstRunAnimSet == null) {
            firstRunAnimSet = new AnimatorSet();
        } else {
            // Listeners are removed before end because end fires onAnimationEnd, which would
            // otherwise start the looping set again for the route being replaced.
            firstRunAnimSet.removeAllListeners();
            firstRunAnimSet.end();
            firstRunAnimSet.cancel();
            firstRunAnimSet = new AnimatorSet();
        }
        if (secondLoopRunAnimSet == null) {
            secondLoopRunAnimSet = new AnimatorSet();
        } else {
            secondLoopRunAnimSet.removeAllListeners();
            secondLoopRunAnimSet.end();
            secondLoopRunAnimSet.cancel();
            secondLoopRunAnimSet = new AnimatorSet();
        }
        if (foregroundPolyline != null) {
            foregroundPolyline.remove();
        }
        if (backgroundPolyline != null) {
            backgroundPolyline.remove();
        }
        // The points list must be non-empty, since get(0) throws on an empty route; the width is 6
        // dp converted to pixels.
        backgroundPolyline = googleMap.addPolyline(new PolylineOptions().add(points.get(0)).color(
                Color.MAGENTA).width(com.github.mikephil.charting.utils.Utils.convertDpToPixel(6)));

        optionsForeground =
                 new PolylineOptions().add(points.get(0)).color(Color.BLACK).width(com.github.mikephil.charting.utils.Utils.convertDpToPixel(6));
        foregroundPolyline =
                 googleMap.addPolyline(optionsForeground);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.MAGENTA, Color.BLACK);
        final ValueAnimator polyLineAnimator = ValueAnimator.ofInt(0, 100);
        polyLineAnimator.setDuration(ANIMATION_TIME);
        polyLineAnimator.setInterpolator(new DecelerateInterpolator());

        polyLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Drops the leading percentValue percent of the background's points and shows the
                // rest, so the line shrinks from its start. For example, 200 points at 25 give
                // newPoints 50 and a 150-point foreground.
                List<LatLng> points2 = backgroundPolyline.getPoints();
                int percentValue = (int) valueAnimator.getAnimatedValue();
                int size = points2.size();
                int newPoints = (int) (size * (percentValue / 100.0f));
                List<LatLng> p = points2.subList(0, newPoints);
                p.clear();

                foregroundPolyline.setPoints(points2);
            }
        });
        polyLineAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When trimming ends, the foreground turns grey and again covers the whole path.
                foregroundPolyline.setColor(GREY);
                foregroundPolyline.setPoints( backgroundPolyline.getPoints());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.setInterpolator(new AccelerateInterpolator());
        colorAnimation.setDuration(ANIMATION_TIME);

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                foregroundPolyline.setColor((Integer) valueAnimator.getAnimatedValue());
            }

        });
        // Animates the routeIncreaseForward property across the route's points through
        // LatLngEvaluator, so each frame's value reaches setRouteIncreaseForward.
        ObjectAnimator forwardAnimator = ObjectAnimator.ofObject(this, "routeIncreaseForward", new LatLngEvaluator(),
                (Object[]) points.toArray(new LatLng[points.size()]));

        forwardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        forwardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The background takes over the full path drawn by the forward pass, and the
                // trimming pass then reads it.
                backgroundPolyline.setPoints( foregroundPolyline.getPoints());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        forwardAnimator.setDuration(ANIMATION_TIME * 2 / 5);

        // First run: 1600 ms of growth, then a 4000 ms trim; its end starts the looping set.
        firstRunAnimSet.playSequentially(forwardAnimator, polyLineAnimator);
        firstRunAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                secondLoopRunAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The same polyLineAnimator is reused here, so one loop is a 200 ms delay plus a 4000 ms
        // fade plus a 4000 ms trim, 8200 ms in all.
        secondLoopRunAnimSet.playSequentially(colorAnimation, polyLineAnimator);
        secondLoopRunAnimSet.setStartDelay(200);

        secondLoopRunAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on each end keeps the loop running until animateRoute removes this
                // listener and ends the set.
                secondLoopRunAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        firstRunAnimSet.start();

    }

    // called by the ObjectAnimator through the "routeIncreaseForward" property
    public void setRouteIncreaseForward(LatLng latlng) {
        // Appends the frame's value as a new point. The method name must match the property
        // string, because ObjectAnimator finds the setter by reflection.
        List<LatLng> points = foregroundPolyline.getPoints();
        points.add(latlng);
        foregroundPolyline.setPoints( points);
    }
}
