/*
 * Tests of the device search and the device details screen. The search results are read from
 * deviceAdapter, which stays null until the first result arrives. The screens a row opens are
 * checked through started() and assertOpened, which compare the class and the device id decoded
 * from "data". The details tests start from device(n), the device as the app would fetch it. They
 * cover edit, delete, geofence linking, and when the delete button is offered.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceForGeofenceCreation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import trackingserver.Store;

/**
 * The device search (opened from the dashboard's menu, or for a result by the
 * geofence screen) and a device's details (opened with the device, as the search and the menus do);
 * then the search length and who may delete.
 */
public class DeviceSearchShowTest extends DeviceScreensTestBase {

    @Test
    public void searchesAndOpensADevicesDetails() throws Exception {
        signIn("admin", "admin123");
        // The dashboard opens the search with an empty intent; the search runs only after text is
        // typed.
        ERTH_DeviceSearchActivity search = open(ERTH_DeviceSearchActivity.class, new Intent());
        type(search.searchView, "Truck");
        await(() -> search.deviceAdapter != null);
        // "Truck" matches three devices, in this order.
        assertEquals("[Truck 1, Truck 2, Truck 7]", names(search.deviceAdapter.getData()));

        click(rowWith(search.searchRecyclerView, "Truck 2"));
        assertOpened(started(search), ERTH_DeviceShowActivity.class, 2);
    }

    @Test
    public void longPressOpensTheMapOrTheApiCheck() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceSearchActivity search = searchFor("Truck 1");

        // A long press asks in an "Action" dialog: its confirm button leads to the per-device map,
        // its cancel button to the API check.
        rowWith(search.searchRecyclerView, "Truck 1").performLongClick();
        press(sweetDialog("Action"), cn.pedant.SweetAlert.R.id.confirm_button);
        // The map screen's start is awaited rather than read at once.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertOpened(started(search), ERTH_MapPerDeviceActivity.class, 1);

        rowWith(search.searchRecyclerView, "Truck 1").performLongClick();
        press(sweetDialog("Action"), cn.pedant.SweetAlert.R.id.cancel_button);
        assertOpened(started(search), ERTH_DeviceCheckAPIActivity.class, 1);
    }

    @Test
    public void rowButtonsEditTheDeviceOrListItsUsers() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceSearchActivity search = searchFor("Truck 1");

        // The row's two buttons are btnUpdate, which opens the device form, and btnUpdate1, which
        // opens the device's user list; both pass device 1 under "data".
        click(rowWith(search.searchRecyclerView, "Truck 1").findViewById(R.id.btnUpdate));
        assertOpened(started(search), ERTH_DeviceActivity.class, 1);
        click(rowWith(search.searchRecyclerView, "Truck 1").findViewById(R.id.btnUpdate1));
        assertOpened(started(search), ERTH_UserCollectionActivity.class, 1);
    }

    @Test
    public void picksAVehicleForTheGeofenceScreen() throws Exception {
        signIn("admin", "admin123");
        ActivityController<ERTH_DeviceSearchActivity> controller =
                Robolectric.buildActivity(ERTH_DeviceSearchActivity.class, new Intent());
        // The calling activity has to be set before setup, so that the screen knows, when it
        // starts, that it was opened for a result by the geofence list.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(controller.get(), ERTH_GeofenceCollectionActivity.class));
        ERTH_DeviceSearchActivity search = controller.setup().get();
        settle();
        type(search.searchView, "Van 3");
        await(() -> search.deviceAdapter != null);

        click(rowWith(search.searchRecyclerView, "Van 3"));
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The picked row finishes the screen with RESULT_OK and a JSON "result_data" carrying the
        // device id and the coordinates of its last position in the store.
        DeviceForGeofenceCreation picked = gson.fromJson(
                shadowOf(search).getResultIntent().getStringExtra("result_data"), DeviceForGeofenceCreation.class);
        JsonObject last = server.store().lastPosition(3);
        assertEquals(3L, picked.getDeviceId());
        assertEquals(last.get("latitude").getAsDouble(), picked.getLatitude(), 1e-9);
        assertEquals(last.get("longitude").getAsDouble(), picked.getLongitude(), 1e-9);
        // This controller was built here rather than through open(), so closeScreens would not
        // destroy it.
        controller.pause().stop().destroy();
    }

    @Test
    public void searchNeedsFourCharacters() throws Exception {
        signIn("admin", "admin123");
        // Searching "Van 3" first means deviceAdapter exists; the following requestPaths() call
        // empties the requests recorded so far.
        ERTH_DeviceSearchActivity search = searchFor("Van 3");
        requestPaths();

        type(search.searchView, "Van");
        // Three characters empty the list rather than search.
        await(() -> search.deviceAdapter.getData().isEmpty());
        // The sleep and settle give any delayed search time to reach the server before the
        // recorded paths are checked.
        Thread.sleep(500);
        settle();
        assertFalse(requestPaths().toString().contains("searchDevice"));
    }

    @Test
    public void showsTheDevicesDetails() throws Exception {
        signIn("admin", "admin123");
        // device(1) reads Truck 1 from the server, so the screen shows the stored values behind
        // its label prefixes.
        ERTH_DeviceShowActivity show = open(ERTH_DeviceShowActivity.class, intent(device(1), null));

        assertEquals("Truck 1", show.txtName.getText().toString());
        assertEquals("359710040000011", show.txtIMEI.getText().toString());
        assertEquals("Model: GT06", show.txtDeviceModel.getText().toString());
        assertEquals("VTS: 9876500001", show.txtDeviceContact.getText().toString());
        assertEquals("Contact: 9811100001", show.txtContact.getText().toString());
        assertEquals("Category: truck", show.txtVehicleCategory.getText().toString());
        assertTrue(show.txtExpiration.getText().toString().startsWith("Expiry: "));
        // For the administrator the edit button is visible.
        assertEquals(View.VISIBLE, show.btnEdit.getVisibility());
    }

    @Test
    public void editOpensTheDeviceForm() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceShowActivity show = open(ERTH_DeviceShowActivity.class, intent(device(1), null));

        click(show.btnEdit);
        assertOpened(started(show), ERTH_DeviceActivity.class, 1);
        // Edit starts the form for device 1 and finishes the details screen.
        assertTrue(show.isFinishing());
    }

    @Test
    public void deletesTheDevice() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceShowActivity show = open(ERTH_DeviceShowActivity.class, intent(device(7), null));

        click(show.btnDelete);
        // Delete asks for confirmation first; only the confirm button sends it, and the screen
        // finishes once it is done.
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(show::isFinishing);
        assertNull(server.store().get("devices", 7));
    }

    @Test
    public void attachesAndDetachesGeofences() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceShowActivity show = open(ERTH_DeviceShowActivity.class, intent(device(1), null));

        menu(show, R.id.action_geofences);
        // The geofences menu item shows a dialog fragment under this tag; settle then lets its
        // list load before the rows are read.
        await(() -> show.getSupportFragmentManager().findFragmentByTag("RecyclerViewModelFragment") != null);
        settle();
        DialogFragment fragment = (DialogFragment) show.getSupportFragmentManager().findFragmentByTag("RecyclerViewModelFragment");
        assertEquals("Attach Geofences", ((TextView) fragment.getDialog().findViewById(R.id.heading)).getText().toString());
        RecyclerView list = fragment.getDialog().findViewById(R.id.recyclerView);

        // Device 1 is not linked to "Delhi-Gurugram Corridor" (geofence 3), so ticking its box
        // links it.
        click(rowWith(list, "Delhi-Gurugram Corridor").findViewById(R.id.circleCheckBox));
        await(() -> server.store().linked("deviceId", 1, "geofenceId").contains(3L));
        // "Okhla Depot" (geofence 1) is already linked, so ticking its box unlinks it.
        click(rowWith(list, "Okhla Depot").findViewById(R.id.circleCheckBox));
        await(() -> !server.store().linked("deviceId", 1, "geofenceId").contains(1L));
    }

    @Test
    public void deleteIsOfferedByRoleAndExpiry() throws Exception {
        // an administrator may always delete; a prepaid distributor only a device expired for more
        // than 20 days; a user without users of his own never
        server.store().get("devices", 6).addProperty("expirationTime", Store.iso(Store.now() - 30 * 86_400_000L));
        // Each case is user, password, device id and whether delete is shown. Device 6 expired 30
        // days ago, past the 20-day limit, so the distributor may delete it; device 7 was not
        // moved back.
        Object[][] cases = {{"admin", "admin123", 7L, true}, {"distributor", "dist123", 7L, false},
                {"distributor", "dist123", 6L, true}, {"customer", "customer123", 1L, false}};
        for (Object[] c : cases) {
            // Each case signs in again and opens a new screen; all of them stay open until
            // closeScreens.
            signIn((String) c[0], (String) c[1]);
            ERTH_DeviceShowActivity show = open(ERTH_DeviceShowActivity.class, intent(device((Long) c[2]), null));
            assertEquals(c[0] + " on device " + c[2], (Boolean) c[3] ? View.VISIBLE : View.GONE,
                    show.btnDelete.getVisibility());
        }
    }

    /** The search screen as the dashboard opens it, showing what this text finds. */
    private ERTH_DeviceSearchActivity searchFor(String text) throws Exception {
        // Opens the search with an empty intent, types, and waits for the first result.
        ERTH_DeviceSearchActivity search = open(ERTH_DeviceSearchActivity.class, new Intent());
        type(search.searchView, text);
        await(() -> search.deviceAdapter != null);
        return search;
    }

    /**
     * Checks that the intent targets this screen and carries this device id under "data".
     */
    private void assertOpened(Intent intent, Class<?> screen, long deviceId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(deviceId, gson.fromJson(intent.getStringExtra("data"), Device.class).getId());
    }
}
