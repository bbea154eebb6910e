/*
 * Plays back device 1's route through the interval picker and checks the drawn polylines, markers
 * and controls against the routeWithStops answer. playBack opens the screen, picks row 3, waits
 * for the play button and a polyline, then fetches that answer again through answerTo. The screen
 * and map fields it sets are what markerAt, hasMarkerAt and openInfoWindow use. The animation test
 * pauses Robolectric's choreographer and moves the main looper in 16 ms frames. The after hook
 * unpauses the choreographer so other tests run frames on idle.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * Route playback, its controls and share or directions from a marker, on one device's map; then
 * the period limit and the route's colours by the speed limit.
 */
public class MapPlaybackTest extends MapTestBase {

    /**
     * This is set by playBack or directly by a test, and the helpers read it.
     */
    private ERTH_MapPerDeviceActivity screen;
    /**
     * This is the map of screen, and only playBack sets it.
     */
    private GoogleMap map;

    @After
    public void framesOnIdle() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void playsBackTheRouteWithItsStops() throws Exception {
        JsonObject route = playBack(1);

        List<LatLng> line = new ArrayList<>();
        for (Polyline run : map.getPolylines()) {
            // each run after the first starts at the last point of the run before
            line.addAll(line.isEmpty() ? run.getPoints() : run.getPoints().subList(1, run.getPoints().size()));
        }
        // The joined runs must equal the moving positions in the same order, with no point
        // repeated at the joins.
        assertEquals(latLngs(route.getAsJsonArray("onlyMovingPositionList")), line);
        // Start, end and every stop in stopDataList must each have a marker at exactly their
        // coordinates.
        assertTrue(hasMarkerAt(route.getAsJsonObject("firstPosition")));
        assertTrue(hasMarkerAt(route.getAsJsonObject("lastPosition")));
        for (JsonElement stop : route.getAsJsonArray("stopDataList")) {
            assertTrue(hasMarkerAt(stop.getAsJsonObject().getAsJsonObject("stopPosition")));
        }
        // Once the route is drawn, the play button is visible.
        assertEquals(View.VISIBLE, screen.pathAnimationButton.getVisibility());
    }

    @Test
    public void playPauseSpeedAndSeek() throws Exception {
        List<LatLng> route = latLngs(playBack(1).getAsJsonArray("onlyMovingPositionList"));
        // from here the marker moves frame by frame as the clock advances
        ShadowChoreographer.setPaused(true);

        screen.pathAnimationButton.performClick();
        // The moving car is taken to be the marker added last.
        Marker car = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(route.get(0), car.getPosition());
        step(2000);
        // Two seconds of frames must move it off the first point.
        assertNotEquals(route.get(0), car.getPosition());

        // A second click pauses playback.
        screen.pathAnimationButton.performClick();
        step(2000);
        LatLng paused = car.getPosition();
        // While paused the car sits at index value minus one of the route. For example, a seek bar
        // at 3 leaves it on route.get(2).
        assertEquals(route.get(screen.pathBoxedVerticalSeekBar.getValue() - 1), paused);
        step(5000);
        // Five more seconds leave it where it is.
        assertEquals(paused, car.getPosition());

        // 5x: a position every 100 ms instead of every 1.8 s
        screen.pathSpeedButton.performClick();
        step(100);
        // The speed dialog appears after a frame. Its RangeBar is laid out 1000 px wide, so
        // lifting at x 999 lands on the right end, the 5x step.
        Dialog speed = ShadowDialog.getLatestDialog();
        RangeBar bar = speed.findViewById(R.id.rangeBar);
        bar.layout(0, 0, 1000, 200);
        touch(bar, 999, 100, MotionEvent.ACTION_UP);
        speed.findViewById(R.id.btnUpdate).performClick();
        int before = screen.pathBoxedVerticalSeekBar.getValue();
        screen.pathAnimationButton.performClick();
        step(1000);
        // At 100 ms per position, one second covers about 10 positions. The check asks for at
        // least 8 to allow for frame timing.
        assertTrue(screen.pathBoxedVerticalSeekBar.getValue() >= before + 8);

        View seekBar = screen.pathBoxedVerticalSeekBar;
        // A touch down and up at the bar's middle seeks. The car then sits on route.get(value),
        // not value minus one as when paused, and it stays there for three seconds.
        touch(seekBar, seekBar.getWidth() / 2, seekBar.getHeight() / 2, MotionEvent.ACTION_DOWN);
        touch(seekBar, seekBar.getWidth() / 2, seekBar.getHeight() / 2, MotionEvent.ACTION_UP);
        step(500);
        LatLng sought = route.get(screen.pathBoxedVerticalSeekBar.getValue());
        assertEquals(sought, car.getPosition());
        step(3000);
        assertEquals(sought, car.getPosition());
    }

    @Test
    public void sharesAStopAndGetsDirectionsToTheVehicle() throws Exception {
        // the second stop: the first is at the start, under the start flag and an arrow
        JsonObject stop = playBack(1).getAsJsonArray("stopDataList").get(1).getAsJsonObject().getAsJsonObject("stopPosition");
        tap(screen, map, markerAt(stop));
        // The stop's info window opens a SweetAlert titled "Stop Location". Its confirm button
        // shares a chooser whose inner send text is the stop's daddr link.
        openInfoWindow();
        press(sweetDialog("Stop Location"), cn.pedant.SweetAlert.R.id.confirm_button);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mapsLink(stop), share.getStringExtra(Intent.EXTRA_TEXT));

        // currentButton loads the vehicle's last fix, and the test waits for it and settles before
        // looking for its marker.
        screen.currentButton.performClick();
        await(() -> screen.lastPosition != null);
        settle();
        JsonObject vehicle = server.store().lastPosition(1);
        tap(screen, map, markerAt(vehicle));
        openInfoWindow();
        // On the vehicle's dialog the cancel button gives directions: an ACTION_VIEW whose data is
        // the same daddr link.
        press(sweetDialog("Vehicle Location"), cn.pedant.SweetAlert.R.id.cancel_button);
        Intent directions = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals(mapsLink(vehicle), directions.getDataString());
    }

    @Test
    public void aCustomPeriodIsLimitedToTenDays() throws Exception {
        screen = openDevice(1);
        // This sets aside earlier route requests, so the count checked below starts at zero.
        requests("routeWithStops");
        screen.pathButton.performClick();
        pick(screen, "IntervalPickerFragment", 5);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        DateTime to = new DateTime();

        // A range of 11 days is refused with a toast and no request. Exactly 10 days then gives
        // one request, so the limit includes 10 days.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, range(to.minusDays(11), to));
        assertEquals("Can't fetch data more than 10 days", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("routeWithStops"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, range(to.minusDays(10), to));
        awaitRequests("routeWithStops", 1);
    }

    @Test
    public void routeIsColouredByTheSpeedLimit() throws Exception {
        // The limit comes from the speedLimit attribute of device 1.
        double limit = Store.dbl(Store.attrs(server.store().get("devices", 1)), "speedLimit");
        JsonObject route = playBack(1);
        Map<LatLng, Double> speeds = new HashMap<>();
        for (JsonElement p : route.getAsJsonArray("onlyMovingPositionList")) {
            speeds.put(latLng(p.getAsJsonObject()), Store.dbl(p.getAsJsonObject(), "speed"));
        }

        int red = ContextCompat.getColor(screen, R.color.red);
        int green = ContextCompat.getColor(screen, R.color.green_dark);
        List<Integer> colours = new ArrayList<>();
        for (Polyline line : map.getPolylines()) {
            colours.add(line.getColor());
            // each run after the first starts at the last point of the run before
            for (LatLng point : line.getPoints().subList(1, line.getPoints().size())) {
                // Each point a run adds must be red exactly when its speed is at or above the
                // limit. For example, with a limit of 60, a speed of 60 is red and 59.9 is green.
                assertEquals(line.getColor() == red, speeds.get(point) >= limit);
            }
        }
        // Both colours must appear somewhere on the route.
        assertTrue(colours.contains(red) && colours.contains(green));
    }

    /** Opens the device's map, plays back the last 7 days and gives the route the server answered. */
    private JsonObject playBack(long deviceId) throws Exception {
        screen = openDevice(deviceId);
        map = map(screen);
        screen.pathButton.performClick();
        pick(screen, "IntervalPickerFragment", 3);
        // Waiting for both the play button and at least one polyline means the route is drawn
        // before its answer is fetched.
        await(() -> screen.pathAnimationButton.getVisibility() == View.VISIBLE && !map.getPolylines().isEmpty());
        return answerTo("routeWithStops").getAsJsonObject();
    }

    /** Taps the info window the map shows. */
    private void openInfoWindow() {
        infoWindow(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns the first marker at exactly the fix's coordinates, or fails the test if there
     * is none.
     */
    private Marker markerAt(JsonObject position) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(latLng(position))) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + latLng(position));
    }

    private boolean hasMarkerAt(JsonObject position) {
        return map.getMarkers().stream().anyMatch(marker -> marker.getPosition().equals(latLng(position)));
    }

    /**
     * The link has the same daddr form that the share and directions intents are compared with.
     */
    private static String mapsLink(JsonObject position) {
        return "http://maps.google.com/maps?daddr=" + Store.dbl(position, "latitude") + "," + Store.dbl(position, "longitude");
    }

    private static List<LatLng> latLngs(com.google.gson.JsonArray positions) {
        List<LatLng> out = new ArrayList<>();
        positions.forEach(p -> out.add(latLng(p.getAsJsonObject())));
        return out;
    }


    /**
     * Down and up events carry the same timestamp and a meta state of 0.
     */
    private static void touch(View view, float x, float y, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Advances the clock in frame-sized steps, running what falls due. */
    private static void step(long millis) {
        // Each step is 16 ms, about one frame. Time is rounded up to whole frames, so 100 ms runs
        // 7 steps (t from 0 to 96) and advances the clock by 112 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
