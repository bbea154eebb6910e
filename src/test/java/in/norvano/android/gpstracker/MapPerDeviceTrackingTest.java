/*
 * Checks the device map's position polling by swapping RxJava's computation scheduler for a
 * TestScheduler, so each poll delay passes only when a test advances the clock. The before and
 * after hooks install and remove that handler around every test. requests() is called to set aside
 * deviceLastPosition calls made so far, and awaitRequests then expects the next one. Other tests
 * cover the radar button re-centring the camera and the address spoken through the speech library,
 * using Robolectric's TextToSpeech shadow.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.utils.AppPreferences;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.gotev.speech.Speech;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import trackingserver.Store;

/**
 * Live tracking (polled at the server's interval, retried after an error, ended by a 401),
 * re-centring on the vehicle and hearing its address, on one device's map.
 */
public class MapPerDeviceTrackingTest extends MapTestBase {

    /** The polling's clock (its delays run on RxJava's computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void pollOnTestClock() {
        // Every request for the computation scheduler gets the test clock, so delays such as the
        // polling interval pass only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void pollOnRealClock() {
        // Passing null removes the handler, so later tests get RxJava's real scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void markerFollowsEachNewPositionAtTheServersInterval() throws Exception {
        // The server's interval is set to 5 s and the settings are reloaded, so the screen opened
        // next reads that value.
        Store.attrs(server.store().server()).addProperty("fetchLatestPositionInterval", 5);
        loadServerSettings();
        ERTH_MapPerDeviceActivity screen = openDevice(1);
        GoogleMap map = map(screen);
        assertEquals(latLng(server.store().lastPosition(1)), map.getMarkers().get(0).getPosition());
        // This sets aside the polls made while the screen opened.
        requests("deviceLastPosition");

        for (double[] place : new double[][]{{28.47, 77.08}, {28.45, 77.07}}) {
            JsonObject next = report(1, place[0], place[1]);
            // After 4 of the 5 seconds no poll has gone out. The fifth second sends exactly one,
            // which must move the marker to the new fix.
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            assertEquals(0, requests("deviceLastPosition"));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            awaitRequests("deviceLastPosition", 1);
            await(() -> latLng(next).equals(map.getMarkers().get(0).getPosition()));
        }
    }

    @Test
    public void anErrorIsRetriedAfterTheErrorInterval() throws Exception {
        ERTH_MapPerDeviceActivity screen = openDevice(1);
        List<JsonObject> track = server.store().positions(1, Long.MIN_VALUE, Long.MAX_VALUE);
        // Removing every position of device 1 makes the next poll fail. The track is kept so it
        // can be put back.
        server.store().table("positions").removeAll(track);
        requests("deviceLastPosition");
        // Advancing 10 s brings the first poll, which now meets the empty store.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        awaitRequests("deviceLastPosition", 1);
        settle();

        server.store().table("positions").addAll(track);
        JsonObject next = report(1, 28.47, 77.08);
        // After the error the next poll waits 10 s: none is sent after 9, one is sent at 10, and
        // it moves the marker to the new fix.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        assertEquals(0, requests("deviceLastPosition"));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        awaitRequests("deviceLastPosition", 1);
        await(() -> latLng(next).equals(map(screen).getMarkers().get(0).getPosition()));
    }

    @Test
    public void a401EndsTheSession() throws Exception {
        ERTH_MapPerDeviceActivity screen = openDevice(1);
        // Changing the stored token leaves the app's saved token unmatched, so the next poll is
        // refused.
        server.store().get("users", 1).addProperty("token", "tok-revoked");
        clock.advanceTimeBy(10, TimeUnit.SECONDS);

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The refusal sends the screen to login and clears the saved user's token.
        assertEquals(ERTH_LoginActivity.class.getName(), targetOf(shadowOf(screen).getNextStartedActivity()));
        assertNull(AppPreferences.getUser().getToken());
        requests("deviceLastPosition");
        // A further minute passes with no poll, so polling has ended.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(0, requests("deviceLastPosition"));
    }

    @Test
    public void radarRecentresOnTheVehicle() throws Exception {
        ERTH_MapPerDeviceActivity screen = openDevice(1);
        GoogleMap map = map(screen);
        // The camera is moved away first, so only the radar button can bring it back to the last
        // fix.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(10, 10)));

        screen.radarLocButton.performClick();
        settle();
        assertEquals(latLng(server.store().lastPosition(1)), map.getCameraPosition().target);
    }

    @Test
    public void hearsTheAddress() throws Exception {
        // the dashboard starts the speech engine when the app starts
        Speech.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow's init listener is called with SUCCESS by hand, so the engine counts as ready
        // before the screen asks it to speak.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ERTH_MapPerDeviceActivity screen = openDevice(1);

        screen.deviceAndAddressInfo.performClick();
        // Tapping the info bar must speak the address stored on device 1's last fix.
        await(() -> Store.str(server.store().lastPosition(1), "address").equals(shadowOf(speech).getLastSpokenText()));
    }
}
