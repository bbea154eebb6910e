/*
 * Each test signs in, launches the dashboard through DashboardTestBase, and opens Truck 1's circle
 * menu by clicking its row. It picks a menu item by position, then checks either the intent
 * started next or the device state and sent commands in the server's store. Menu positions depend
 * on the signed-in role: the constants fit an administrator, while a customer's menu lacks items,
 * so later positions shift. Dialogs are found and pressed through base-class helpers, and await
 * polls until asynchronous server calls have landed.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hitomi.cmlibrary.CircleMenu;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.fragments.CommandsFragment;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import trackingserver.Store;

/**
 * A row's circle menu (map, reports, charts, view device, documents with the device;
 * parking mode on and off; a command from the device's list; SMS, call, share intents) and
 * hearing a row's address.
 */
public class DashboardDeviceMenuTest extends DashboardTestBase {

    /** The menu of an administrator on Truck 1 (commands allowed, driver's number known). */
    private static final int MAP = 0, REPORTS = 1, CHARTS = 2, PARKING = 3, COMMANDS = 4, SMS = 5,
            VIEW = 6, DOCUMENTS = 7, CALL = 8, SHARE = 9;

    @Test
    public void menuOpensTheDeviceScreens() throws Exception {
        signIn("admin", "admin123");
        launch();

        // Each pair is a menu position and the activity it must start. The menu is reopened for
        // every item.
        Object[][] screens = {
                {MAP, ERTH_MapPerDeviceActivity.class}, {REPORTS, ERTH_ReportActivity.class},
                {CHARTS, ERTH_DeviceChartActivity.class}, {VIEW, ERTH_DeviceShowActivity.class},
                {DOCUMENTS, ERTH_DeviceGenericUpdatesActivity.class}};
        for (Object[] screen : screens) {
            pickMenuItem(openMenu("Truck 1"), (Integer) screen[0]);
            Intent intent = nextStarted();
            assertEquals(((Class<?>) screen[1]).getName(), targetOf(intent));
            // Every device screen receives the device as JSON in the "data" extra; id 1 is Truck
            // 1.
            assertEquals(1L, AppPreferences.createGson().fromJson(intent.getStringExtra("data"), Device.class).getId());
        }
    }

    @Test
    public void parkingModeGoesOnAndOff() throws Exception {
        signIn("admin", "admin123");
        launch();

        // The first press must ask to enable, because the device does not yet have parking mode
        // on. Confirming sets the parkingMode attribute of device 1 in the server's store.
        pickMenuItem(openMenu("Truck 1"), PARKING);
        press(sweetDialog("Enable Parking Mode?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> Store.attrs(server.store().get("devices", 1)).get("parkingMode").getAsBoolean());
        assertEquals("Parking Mode Enabled successfully!", sweetDialog("Success").getContentText());

        // The same item now asks to disable, because the stored attribute is true.
        pickMenuItem(openMenu("Truck 1"), PARKING);
        press(sweetDialog("Disable Parking Mode?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> !Store.attrs(server.store().get("devices", 1)).get("parkingMode").getAsBoolean());
    }

    @Test
    public void sendsACommandFromTheDevicesList() throws Exception {
        signIn("admin", "admin123");
        launch();

        pickMenuItem(openMenu("Truck 1"), COMMANDS);
        // The fragment and its dialog are created asynchronously, so the test waits for both
        // before looking inside.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommandsFragment") != null
                && ((CommandsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CommandsFragment")).getDialog() != null);
        // Lets the dialog's command list load from the server.
        settle();
        Dialog dialog = ((CommandsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CommandsFragment")).getDialog();
        RecyclerView commands = dialog.findViewById(R.id.commandRecyclerView);
        // Measures and lays out the list by hand at 1080 by 2000 px, so the RecyclerView creates
        // its child rows and the first one can be clicked.
        commands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        commands.layout(0, 0, 1080, 2000);
        assertTrue(commands.getChildCount() > 0);
        commands.getChildAt(0).performClick();

        // The server records each sent command in its sentCommands table; the first entry must
        // target device 1.
        await(() -> !server.store().table("sentCommands").isEmpty());
        JsonObject sent = server.store().table("sentCommands").get(0);
        assertEquals(1L, sent.get("deviceId").getAsLong());
        assertEquals("Successfully send command to server!", sweetDialog("Success").getContentText());
    }

    @Test
    public void smsCallAndShareBuildTheirIntents() throws Exception {
        signIn("admin", "admin123");
        launch();
        // The last position is read before the menu is used, so the share text can be built from
        // the same coordinates.
        JsonObject position = server.store().lastPosition(1);

        pickMenuItem(openMenu("Truck 1"), SMS);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+919876500001", sms.getDataString());

        pickMenuItem(openMenu("Truck 1"), CALL);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9811100001", call.getDataString());

        pickMenuItem(openMenu("Truck 1"), SHARE);
        // The share intent is wrapped, probably in a chooser, so the actual ACTION_SEND intent is
        // read from EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The coordinates appear as Java prints doubles, joined by a comma.
        assertEquals("http://maps.google.com/maps?daddr=" + position.get("latitude").getAsDouble() + ","
                + position.get("longitude").getAsDouble(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hearsARowsAddress() throws Exception {
        signIn("admin", "admin123");
        launch();
        String address = Store.str(server.store().lastPosition(1), "address");

        row("Truck 1").findViewById(R.id.speechAddress).performClick();
        // the text-to-speech engine of the host reports that it is ready
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadowed engine never initialises itself, so reporting SUCCESS by hand lets the app
        // speak the address.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> address.equals(shadowOf(speech).getLastSpokenText()));
    }

    @Test
    public void standardUserHasNoSmsOrDeviceDetails() throws Exception {
        signIn("customer", "customer123");
        launch();

        // view on map, reports, charts, parking, commands, then documents
        pickMenuItem(openMenu("Truck 1"), 5);
        // A customer's menu has no SMS or view-device items, so documents moves from position 7 to
        // position 5.
        assertEquals(ERTH_DeviceGenericUpdatesActivity.class.getName(), targetOf(nextStarted()));
    }

    /** Taps the row of this device and gives its circle menu, titled with the device. */
    private CircleMenu openMenu(String deviceName) throws InterruptedException {
        // Idling the main looper runs the work the click posted, which shows the menu dialog.
        row(deviceName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialogWith(R.id.circle_menu);
        assertNotNull("no circle menu", dialog);
        // The header must begin with the device's name, so clicking the wrong row fails here.
        assertTrue(text(dialog, R.id.dialogHeader).startsWith(deviceName));
        return dialog.findViewById(R.id.circle_menu);
    }
}
