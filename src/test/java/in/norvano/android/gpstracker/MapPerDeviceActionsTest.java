package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.github.informramiz.daypickerlibrary.views.DayPickerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.utils.AppPreferences;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import trackingserver.Store;

/**
 * One device's map: send a command, parking mode, the event report, its geofences, nearby
 * places, call its contact, share its live location and today's fuel.
 */
public class MapPerDeviceActionsTest extends MapTestBase {

    /**
     * Each test sets this first. speedDial, awaitShare and sharedText all read it, so calling them
     * before openDevice fails.
     */
    private ERTH_MapPerDeviceActivity screen;

    @Test
    public void sendsACommand() throws Exception {
        screen = openDevice(1);
        screen.fetchCommandsButton.performClick();
        // The commands fragment is added after the click's request is answered, so it is awaited
        // before its list is laid out.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("CommandsFragment") != null);
        settle();
        // The first command is picked from the fragment's own commandRecyclerView, not the default
        // recyclerView id that the three-argument pick uses.
        pick(screen, "CommandsFragment", R.id.commandRecyclerView, 0);
        await(() -> !server.store().table("sentCommands").isEmpty());
        // The first row of sentCommands must name device 1.
        assertEquals(1L, Store.num(server.store().table("sentCommands").get(0), "deviceId"));
    }

    @Test
    public void parkingModeGoesOn() throws Exception {
        screen = openDevice(1);
        screen.parkingButton.performClick();
        // Confirming the SweetAlert sends the change. The device row's attributes must then hold
        // parkingMode set to true.
        press(sweetDialog("Enable Parking Mode?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> Store.attrs(server.store().get("devices", 1)).get("parkingMode").getAsBoolean());
    }

    @Test
    public void opensTheDevicesEventReport() throws Exception {
        screen = openDevice(1);
        screen.eventButton.performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ERTH_ReportActivity.class.getName(), targetOf(report));
        // The report screen receives the device as JSON under "data". It is read back with the
        // app's own Gson and must be device 1.
        assertEquals(1L, AppPreferences.createGson().fromJson(report.getStringExtra("data"), Device.class).getId());
    }

    @Test
    public void showsAndHidesTheDevicesGeofences() throws Exception {
        screen = openDevice(1);
        GoogleMap map = map(screen);
        speedDial(R.id.fab_geofence);
        await(() -> map.getCircles().size() == 1);
        // Showing the geofences draws one circle, and its radius must be 800 m within 0.1 m.
        assertEquals(800, map.getCircles().get(0).getRadius(), 0.1);

        speedDial(R.id.fab_geofence);
        // Picking the same action again removes the circle at once, with no wait.
        assertTrue(map.getCircles().isEmpty());
    }

    @Test
    public void searchesNearbyPlacesAndCallsTheContact() throws Exception {
        screen = openDevice(1);
        JsonObject position = server.store().lastPosition(1);
        speedDial(R.id.fab_nearby);
        // Row 3 of the nearby list opens a maps search around the last fix: ll=latitude,longitude
        // followed by &q=ATM.
        pick(screen, "NearbyPoiShareFragment", 3);
        assertEquals("https://www.google.com/maps?ll=" + Store.dbl(position, "latitude") + ","
                + Store.dbl(position, "longitude") + "&q=ATM", shadowOf(screen).getNextStartedActivity().getDataString());

        speedDial(R.id.fab_call);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call action only opens the dialer with the device's contact number; it does not
        // place the call.
        assertEquals("tel:9811100001", call.getDataString());
    }

    @Test
    public void sharesTheCurrentPlaceOrALiveLinkForAWhile() throws Exception {
        screen = openDevice(1);
        JsonObject position = server.store().lastPosition(1);
        speedDial(R.id.fab_share);
        // Row 0 shares the current place as a daddr link to the device's last fix.
        pick(screen, "LiveLocationShareFragment", 0);
        assertEquals("http://maps.google.com/maps?daddr=" + Store.dbl(position, "latitude") + ","
                + Store.dbl(position, "longitude"), sharedText());

        speedDial(R.id.fab_share);
        pick(screen, "LiveLocationShareFragment", 1);
        // Row 1 creates a timed share. The stored row holds time 5, and the shared text ends with
        // /share/ and that row's token.
        JsonObject share = awaitShare();
        assertEquals(5, Store.num(share, "time"));
        assertTrue(sharedText().endsWith("/share/" + Store.str(share, "token")));
    }

    @Test
    public void sharesALiveLinkForAPeriodOrOnChosenDays() throws Exception {
        screen = openDevice(1);
        // The period starts an hour from now and ends three days later.
        DateTime from = new DateTime().plusHours(1);
        DateTime to = from.plusDays(3);
        speedDial(R.id.fab_share);
        pick(screen, "LiveLocationShareFragment", 8);
        // Row 8 starts the date-range picker. Feeding its result back through range() completes a
        // PERIOD share that expires at "to".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, range(from, to));
        JsonObject period = awaitShare();
        assertEquals("PERIOD", Store.str(period, "type"));
        // Both times are divided by 1000 first, so only whole seconds must match.
        assertEquals(to.getMillis() / 1000, Store.millis(period.get("expirationTime")) / 1000);
        assertTrue(sharedText().endsWith("/share/" + Store.str(period, "token")));

        // Clearing shares lets awaitShare again wait for exactly one new row.
        server.store().table("shares").clear();
        speedDial(R.id.fab_share);
        pick(screen, "LiveLocationShareFragment", 9);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, range(from, to));
        // Row 9 asks for a range and then for weekdays in an AlertDialog. Days 1 and 3 are ticked,
        // and the RECURRING row must store them as [1,3].
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        DayPickerView picker = first(days.getWindow().getDecorView(), DayPickerView.class);
        picker.setDaySelected(1, true);
        picker.setDaySelected(3, true);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsonObject recurring = awaitShare();
        assertEquals("RECURRING", Store.str(recurring, "type"));
        assertEquals("[1,3]", recurring.get("days").toString());

        // a custom playback period picked afterwards plays the route back instead of sharing
        requests("routeWithStops");
        screen.pathButton.performClick();
        // Row 5 is the custom period, and the three days ending at "from" must lead to exactly one
        // route request.
        pick(screen, "IntervalPickerFragment", 5);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, range(from.minusDays(3), from));
        awaitRequests("routeWithStops", 1);
    }

    @Test
    public void todaysFuelComesFromTheServersSummary() throws Exception {
        // a fix with a fuel level but none of today's fuel: the device has not reported today
        Store.attrs(server.store().lastPosition(6)).addProperty("fuel", 12.5);
        // Device 6 has a fuel reading on its last fix, yet the button shows "Get Value" until it
        // is clicked. The click then fetches the server's summary.
        screen = openDevice(6);
        assertEquals("Get Value", screen.averageTodayFuel.getText().toString());

        screen.averageTodayFuel.performClick();
        assertTodaysFuelToast();
    }

    /** Picks this action of the speed dial. */
    private void speedDial(int actionId) {
        // The dial is opened first, then the fab inside the labelled action view is clicked.
        // Idling the looper runs whatever the click posted.
        screen.speedDial.open();
        ((FabWithLabelView) screen.speedDial.findViewById(actionId)).getFab().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject awaitShare() throws InterruptedException {
        // Waiting for both the single share row and the started chooser means sharedText can read
        // that chooser at once.
        await(() -> server.store().table("shares").size() == 1 && shadowOf(screen).peekNextStartedActivity() != null);
        return server.store().table("shares").get(0);
    }

    /** The text of the share chooser the screen started last. */
    private String sharedText() {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser carries the send intent under EXTRA_INTENT, and the text comes from that
        // inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
