/*
 * Exercises the device editing screens. Each test signs in and opens a screen with an intent built
 * from a seed device, or an empty intent for a new record. It types into fields and clicks update,
 * then checks the Success dialog and the device row in the server store. For refused input it
 * checks a toast or field error instead. requestPaths is first called with its result ignored, so
 * the later call covers only what the refused clicks sent. attachList and reading are local
 * helpers over the base class's menu and laid-out lists.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * A device's documents and settings, its fuel calibration, the fuel
 * expression and the device form, each opened as its caller opens it; then the five-minute rule of
 * idle and overstay times and the refused empty required fields.
 */
public class DeviceEditTest extends DeviceScreensTestBase {

    @Test
    public void updatesTheDevicesSettings() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceGenericUpdatesActivity documents = open(ERTH_DeviceGenericUpdatesActivity.class, intent(device(1), null));
        documents.txtDeviceContact.setText("9811199999");
        documents.editIdleDetectTime.setText("10");
        // Clearing mileage must drop fuelMileage from the device attributes rather than store an
        // empty value.
        documents.editMileage.setText("");

        click(documents.btnUpdate);
        assertEquals("Device updated successfully!", sweetDialog("Success").getContentText());
        JsonObject device = server.store().get("devices", 1);
        assertEquals("9811199999", Store.str(device, "contact"));
        // The idle time typed as text is stored as a number in the attributes.
        assertEquals(10, Store.attrs(device).get("idleDetectTime").getAsInt());
        assertFalse(Store.attrs(device).has("fuelMileage"));
    }

    @Test
    public void attachesGeofencesAndNotificationsToTheDevice() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceGenericUpdatesActivity documents = open(ERTH_DeviceGenericUpdatesActivity.class, intent(device(1), null));

        RecyclerView geofences = attachList(documents, R.id.action_geofences, "Attach Geofences");
        // Ticking a check box links the geofence at once with no update click, so the link is
        // awaited in the store's device-geofence pairs.
        click(rowWith(geofences, "Delhi-Gurugram Corridor").findViewById(R.id.circleCheckBox));
        await(() -> server.store().linked("deviceId", 1, "geofenceId").contains(3L));

        RecyclerView notifications = attachList(documents, R.id.action_notifications, "Attach Notifications");
        click(rowWith(notifications, "(ID: 3)").findViewById(R.id.circleCheckBox));
        await(() -> server.store().linked("deviceId", 1, "notificationId").contains(3L));
        // Notification 2 starts linked, so ticking its box unlinks it.
        click(rowWith(notifications, "(ID: 2)").findViewById(R.id.circleCheckBox));
        await(() -> !server.store().linked("deviceId", 1, "notificationId").contains(2L));
    }

    @Test
    public void savesTheFuelCalibration() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceFuelCalculationActivity fuel = open(ERTH_DeviceFuelCalculationActivity.class, intent(device(1), Boolean.FALSE));
        fuel.txtFuelKey.setText("fuel");
        // Row 0 gets reading 200 and volume 50; the saved fuelReadings keeps the key and a
        // readings array whose first entry has reading 200.
        reading(fuel.recyclerView, 0, "200", "50");

        click(fuel.btnUpdate);
        assertEquals("Device updated successfully!", sweetDialog("Success").getContentText());
        JsonObject readings = Store.attrs(server.store().get("devices", 1)).getAsJsonObject("fuelReadings");
        assertEquals("fuel", Store.str(readings, "key"));
        assertEquals(200, readings.getAsJsonArray("readings").get(0).getAsJsonObject().get("reading").getAsInt());
    }

    @Test
    public void computesTheFuelExpression() throws Exception {
        signIn("admin", "admin123");
        // Opened with an empty intent, this screen shows the computed expression in a dialog
        // titled Attribute.
        ERTH_FuelCalculationActivity fuel = open(ERTH_FuelCalculationActivity.class, new Intent());
        fuel.txtFuelKey.setText("fuel");
        // Rows 1 and 2 get the points (100, 20) and (200, 60). The expected prefix has a 0.0 case
        // for readings up to 0.0, then an interval up to 100.0 that starts from 0.0.
        reading(fuel.recyclerView, 1, "100", "20");
        reading(fuel.recyclerView, 2, "200", "60");

        click(fuel.btnUpdate);
        String expression = sweetDialog("Attribute").getContentText();
        assertTrue(expression, expression.startsWith("fuel <= 0.0 ? 0.0 : fuel <= 100.0 ? 0.0 + ("));
    }

    @Test
    public void createsADevice() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceActivity form = open(ERTH_DeviceActivity.class, new Intent());
        form.txtVehicleName.setText("Tanker 9");
        form.txtIMEI.setText("359710040000999");
        form.txtDeviceSim.setText("9876500009");

        click(form.btnUpdate);
        assertNotNull(sweetDialog("Success"));
        // The new device is found by its IMEI in uniqueId, since its id is assigned by the server.
        JsonObject created = server.store().table("devices").stream()
                .filter(d -> "359710040000999".equals(Store.str(d, "uniqueId"))).findFirst().get();
        assertEquals("Tanker 9", Store.str(created, "name"));
        assertEquals("9876500009", Store.str(created, "phone"));
    }

    @Test
    public void editsADevice() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceActivity form = open(ERTH_DeviceActivity.class, intent(device(2), null));
        // The form is prefilled from the passed device, shown here by its IMEI.
        assertEquals("359710040000029", form.txtIMEI.getText().toString());
        form.txtVehicleName.setText("Truck 2B");

        click(form.btnUpdate);
        assertEquals("Device updated successfully!", sweetDialog("Success").getContentText());
        assertEquals("Truck 2B", Store.str(server.store().get("devices", 2), "name"));
    }

    @Test
    public void idleAndOverstayTimesAreAtLeastFiveMinutes() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceGenericUpdatesActivity documents = open(ERTH_DeviceGenericUpdatesActivity.class, intent(device(3), null));
        // Clears the request log so the check after the refused clicks sees only their requests.
        requestPaths();

        documents.editIdleDetectTime.setText("4");
        click(documents.btnUpdate);
        // 4 is refused with a toast and 5 passes, so five minutes itself is allowed; overstay is
        // checked only once idle passes.
        assertEquals("Idle Detect Time can't be less than 5 minutes", ShadowToast.getTextOfLatestToast());
        documents.editIdleDetectTime.setText("5");
        documents.editOverstayDetectTime.setText("3");
        click(documents.btnUpdate);
        assertEquals("Overstay Detect Time can't be less than 5 minutes", ShadowToast.getTextOfLatestToast());
        // Neither refused click reached the server.
        assertTrue(requestPaths().isEmpty());

        documents.editOverstayDetectTime.setText("5");
        click(documents.btnUpdate);
        // With both times at 5 the update goes through and overstayDetectTime appears in the
        // attributes.
        await(() -> Store.attrs(server.store().get("devices", 3)).has("overstayDetectTime"));
    }

    @Test
    public void refusesAnEmptyRequiredField() throws Exception {
        signIn("customer", "customer123"); // who is shown the device's name on the documents screen
        // Three screens are open at once, each with one required field empty: the new form without
        // IMEI, the fuel screen without a key, and the documents screen with its name cleared.
        ERTH_DeviceActivity form = open(ERTH_DeviceActivity.class, new Intent());
        ERTH_FuelCalculationActivity fuel = open(ERTH_FuelCalculationActivity.class, new Intent());
        ERTH_DeviceGenericUpdatesActivity documents = open(ERTH_DeviceGenericUpdatesActivity.class, intent(device(1), null));
        requestPaths();

        form.txtVehicleName.setText("Tanker 9");
        click(form.btnUpdate);
        click(fuel.btnUpdate);
        documents.txtVehicleName.setText("");
        click(documents.btnUpdate);
        // Lets any request or error from the three clicks arrive before the checks.
        settle();
        assertNotNull(form.txtIMEI.getError());
        assertNotNull(fuel.txtFuelKey.getError());
        assertNotNull(documents.txtVehicleName.getError());
        List<String> sent = requestPaths();
        // The sent paths are the failure message, so a failing run shows which requests went out.
        assertTrue(sent.toString(), sent.isEmpty());
    }

    /** Picks the menu item and gives the attach list it opens once the device's own are ticked. */
    private RecyclerView attachList(ERTH_DeviceGenericUpdatesActivity screen, int item, String title) throws Exception {
        menu(screen, item);
        // Waits until the fragment's dialog shows the expected heading, trimmed, then settles so
        // the existing links are ticked before rows are read.
        await(() -> screen.listFragment != null && screen.listFragment.getDialog() != null
                && screen.listFragment.getDialog().isShowing()
                && title.equals(textOf(screen.listFragment.getDialog().findViewById(R.id.heading)).trim()));
        settle();
        return screen.listFragment.getDialog().findViewById(R.id.recyclerView);
    }

    /** Types a calibration row's reading and volume. */
    private static void reading(RecyclerView rows, int row, String reading, String volume) {
        // laidOut gives the list real rows; row is the index among its laid-out children.
        View item = laidOut(rows).getChildAt(row);
        ((EditText) item.findViewById(R.id.txtReading)).setText(reading);
        ((EditText) item.findViewById(R.id.txtVolume)).setText(volume);
    }
}
