/*
 * Tests of the device list screens, run against the tracking server's store and driven through the
 * DeviceScreensTestBase helpers. Each test signs in as the administrator and opens a screen with
 * the intent its caller builds. It waits for the screen's asynchronous load, then compares the
 * adapter data or the shown text with the store's rows.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * All devices (from the dashboard's menu, or a user's from the user list), the
 * expired and expiring devices (from the dashboard's expiry alert, by id), the device API check
 * (from the search, with the device) and the device shifts.
 */
public class DeviceListsTest extends DeviceScreensTestBase {

    @Test
    public void listsAllDevicesOrAUsersDevices() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceCollectionActivity all = open(ERTH_DeviceCollectionActivity.class, new Intent());
        // An empty intent means no user filter, so the loaded list must reach the full size of the
        // devices table; await polls because the data arrives after open returns.
        await(() -> all.adapter.getData().size() == server.store().table("devices").size());

        // User 4 goes to the screen as JSON under "data", and the list then narrows to that user's
        // three devices, in this order.
        User customer = gson.fromJson(server.store().get("users", 4), User.class);
        ERTH_DeviceCollectionActivity own = open(ERTH_DeviceCollectionActivity.class, intent(customer, null));
        await(() -> !own.adapter.getData().isEmpty());
        assertEquals("[Truck 1, Truck 2, Van 3]", names(own.adapter.getData()));

        // The tap must start the details screen and pass the device under "data"; "Van 3" is
        // device 3, hence the id check.
        click(rowWith(own.recyclerView, "Van 3"));
        Intent show = started(own);
        assertEquals(ERTH_DeviceShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(3L, gson.fromJson(show.getStringExtra("data"), Device.class).getId());
    }

    @Test
    public void listsTheExpiredAndExpiringDevices() throws Exception {
        signIn("admin", "admin123");
        // The screen takes a JSON list of device ids under "data", here 7 and 6, and must load
        // exactly those two.
        ERTH_DeviceExpiredOrToExpireActivity expired = open(ERTH_DeviceExpiredOrToExpireActivity.class,
                intent(new ArrayList<>(Arrays.asList(7L, 6L)), null));
        await(() -> expired.adapter.getData().size() == 2);
        // laidOut creates the rows as children; the next line reads the same list again without a
        // second layout.
        assertTrue(textOf(laidOut(expired.recyclerView)).contains("Bike 6"));
        assertTrue(textOf(expired.recyclerView).contains("Truck 7"));
    }

    @Test
    public void checksTheDevicesPositionAndCommands() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceCheckAPIActivity check = open(ERTH_DeviceCheckAPIActivity.class, intent(device(1), null));
        // The store's last position for device 1 gives the latitude that the "last position"
        // result text must contain.
        JsonObject last = server.store().lastPosition(1);

        click(check.findViewById(R.id.btnLastPosition));
        await(() -> check.txtResult.getText().toString().contains(String.valueOf(last.get("latitude").getAsDouble())));
        click(check.findViewById(R.id.btnCommands));
        // Both commands should be in one result text, so a single await covers "Resume engine"
        // too.
        await(() -> check.txtResult.getText().toString().contains("Stop engine"));
        assertTrue(check.txtResult.getText().toString().contains("Resume engine"));
    }

    @Test
    public void showsTheShiftsOfTheAdministratorsDevices() throws Exception {
        signIn("admin", "admin123");
        DeviceShiftActivity shifts = open(DeviceShiftActivity.class, new Intent());
        // With no extras, the shifts screen loads on its own; the wait ends once the first
        // expected device name appears.
        await(() -> ((TextView) shifts.findViewById(R.id.txtShifts)).getText().toString().contains("Bike 6"));

        String text = ((TextView) shifts.findViewById(R.id.txtShifts)).getText().toString();
        // Rows read "name (uniqueId)". The text is the assertion message, so a failure prints what
        // was shown.
        assertTrue(text, text.contains("Bike 6 (359710040000060)") && text.contains("Van 3 (359710040000037)"));
        // Trucks 7 and Car 4 must not be among the listed shifts.
        assertTrue(!text.contains("Truck 7") && !text.contains("Car 4"));
    }
}
