/*
 * Tests of the geofence list screen. openAs signs in and stores the opened screen in the geofences
 * field, which the row, draw and submit helpers then use. A create goes through the add dialog,
 * the colour picker, the drawing screen result and submit; the test then checks the new row in the
 * store. Edits are checked to keep the stored shape, and a search pick is checked to feed the
 * drawing screen.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.github.bkhezry.mapdrawingtools.ui.MapsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * The geofence list with its calendars, create (drawn area), edit, delete, and
 * drawing from a vehicle found by search; the area a save needs, the search's four characters
 * and the add button by role.
 */
public class GeofenceCollectionTest extends GroupTestBase {

    /**
     * The screen opened by the last openAs; the helpers below read it.
     */
    private ERTH_GeofenceCollectionActivity geofences;

    private void openAs(String username, String password) throws Exception {
        signIn(username, password);
        geofences = open(ERTH_GeofenceCollectionActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ERTH_GeofenceCollectionActivity.class));
        await(() -> geofences.geofenceAdapter != null);
    }

    private View geofenceRow(String name) {
        // Rows are matched by their name label, which carries the "Geofence name: " prefix.
        return row(geofences.recyclerView, R.id.txtName, "Geofence name: " + name);
    }

    /** The drawing screen the dialog's "Edit" started, from "My location" or "Vehicle". */
    private Intent draw(int sourceButton) throws Exception {
        // The dialog's "Edit" button asks which location to draw from: the confirm button means
        // the vehicle, which opens the device search, and cancel means my location, which opens
        // the drawing screen.
        dialogWith(R.id.btn1).findViewById(R.id.btn1).performClick();
        press(sweetDialog("Use Vehicle location?"), sourceButton);
        return shadowOf(geofences).getNextStartedActivity();
    }

    private void submit(String name) throws Exception {
        // The edit dialog is found by its calendar spinner; the name is set, then saved, and
        // settle lets the request finish.
        Dialog dialog = dialogWith(R.id.spinnerCalendar);
        ((EditText) dialog.findViewById(R.id.txtName)).setText(name);
        dialog.findViewById(R.id.btnUpdate).performClick();
        settle();
    }

    @Test
    public void listsTheGeofencesWithTheirCalendars() throws Exception {
        openAs("manager", "manager123");
        // the manager's own geofences and those of the customer it manages
        assertEquals(3, geofences.geofenceAdapter.getItemCount());
        View row = geofenceRow("Industrial Area");
        // The calendar and type labels show stored values, here a weekday calendar and a polygon.
        assertEquals("Calendar: Weekdays 09:30-18:30", text(row, R.id.txtCalendar));
        assertEquals("Geofence Type: POLYGON", text(row, R.id.txtGeofenceType));
    }

    @Test
    public void createsAGeofenceOnTheDrawnAreaWithColourAndCalendar() throws Exception {
        openAs("manager", "manager123");
        geofences.buttonAdd.performClick();
        Dialog dialog = dialogWith(R.id.spinnerCalendar);
        // a new geofence is a polygon, and its type shows so
        assertEquals("POLYGON", ((MaterialSpinner) dialog.findViewById(R.id.spinner)).getText().toString());
        MaterialSpinner calendar = dialog.findViewById(R.id.spinnerCalendar);
        // Picking calendar item 0 gives calendarId 1 in the store, as checked below.
        calendar.getListView().performItemClick(null, 0, 0);
        dialog.findViewById(R.id.btn3).performClick();
        idle();
        Dialog colours = ShadowDialog.getLatestDialog();
        // The first colour cell of the picker's grid, then OK, gives the colour "#F44336".
        first(colours.getWindow().getDecorView(), GridLayout.class).getChildAt(0).performClick();
        find(colours.getWindow().getDecorView(), View.NO_ID, "OK").performClick();

        Intent drawing = draw(cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals(MapsActivity.class.getName(), drawing.getComponent().getClassName());
        DrawingOption option = drawing.getParcelableExtra(MapsActivity.EXTRA_OPTION);
        assertEquals(DrawingOption.DrawingType.POLYGON, option.getDrawingType());
        DataModel area = new DataModel();
        // A three-point area is returned as if drawn, under "points"; the stored WKT writes each
        // point as "lat lon" with six decimals, so 28.6, 77.2 becomes "28.600000 77.200000".
        area.setPoints(new LatLng[]{new LatLng(28.6, 77.2), new LatLng(28.6, 77.3), new LatLng(28.5, 77.3)});
        shadowOf(geofences).receiveResult(drawing, Activity.RESULT_OK, new Intent().putExtra("points", area));
        submit("Yard 2");

        List<JsonObject> all = server.store().table("geofences");
        JsonObject created = all.get(all.size() - 1);
        assertEquals("Yard 2", Store.str(created, "name"));
        assertTrue(Store.str(created, "area").startsWith("POLYGON((28.600000 77.200000, "));
        assertEquals(1, Store.num(created, "calendarId"));
        assertEquals("#F44336", Store.str(Store.attrs(created), "color"));
        // The list grows from 3 to 4 rows after the save.
        assertEquals(4, geofences.geofenceAdapter.getItemCount());
    }

    @Test
    public void editsAGeofence() throws Exception {
        openAs("manager", "manager123");
        geofenceRow("Industrial Area").performClick();
        submit("Industrial Area North");
        assertEquals("Industrial Area North", Store.str(server.store().get("geofences", 2), "name"));
        assertEquals("Success", sweetDialog("Success").getTitleText());
    }

    @Test
    public void anEditKeepsTheStoredShape() throws Exception {
        openAs("manager", "manager123");
        geofenceRow("Okhla Depot").performClick();
        submit("Okhla Yard");
        String circle = Store.str(server.store().get("geofences", 1), "area");
        assertTrue(circle, circle.startsWith("CIRCLE"));
        // The regex keeps the last number before the closing bracket, the radius, which must still
        // be 800.
        assertEquals(800, Double.parseDouble(circle.replaceAll(".*,\\s*([0-9.]+)\\)$", "$1")), 1);

        geofenceRow("Delhi-Gurugram Corridor").performClick();
        submit("NH-48 Corridor");
        JsonObject line = server.store().get("geofences", 3);
        assertTrue(Store.str(line, "area").startsWith("LINESTRING"));
        // The corridor stays a LINESTRING and keeps its polylineDistance of 300.
        assertEquals(300, Store.dbl(Store.attrs(line), "polylineDistance"), 1e-6);
    }

    @Test
    public void deletesAGeofence() throws Exception {
        openAs("manager", "manager123");
        // A long press asks "Are you sure?"; the confirm button deletes geofence 2, and the list
        // drops to 2 rows.
        geofenceRow("Industrial Area").performLongClick();
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> server.store().get("geofences", 2) == null);
        settle();
        assertEquals(2, geofences.geofenceAdapter.getItemCount());
    }

    @Test
    public void drawsFromAVehicleFoundBySearch() throws Exception {
        openAs("admin", "admin123");
        geofences.buttonAdd.performClick();
        Intent search = draw(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals(ERTH_DeviceSearchActivity.class.getName(), search.getComponent().getClassName());

        ActivityController<ERTH_DeviceSearchActivity> controller =
                Robolectric.buildActivity(ERTH_DeviceSearchActivity.class, search);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(geofences, ERTH_GeofenceCollectionActivity.class));
        ERTH_DeviceSearchActivity picker = controller.setup().get();
        settle();
        EditText query = first(picker.searchView, EditText.class);
        // "Tru" has three characters, so after the wait no searchDevice request has been made and
        // the adapter is still null.
        query.setText("Tru");
        // past the search box's throttle and debounce
        Thread.sleep(500);
        settle();
        assertEquals(0, requests("searchDevice"));
        assertNull(picker.deviceAdapter);
        query.setText("Truck 7");
        await(() -> picker.deviceAdapter != null);
        row(picker.searchRecyclerView, R.id.txtName, "Truck 7").performClick();
        await(picker::isFinishing);

        // The picker's result code and intent are handed to the geofence screen, which then starts
        // the drawing screen at the vehicle's last latitude.
        shadowOf(geofences).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        DrawingOption option = shadowOf(geofences).getNextStartedActivity().getParcelableExtra(MapsActivity.EXTRA_OPTION);
        JsonObject position = server.store().lastPosition(7);
        assertEquals(Store.dbl(position, "latitude"), option.getLatitude(), 1e-6);
        // This controller did not come from open(), so it is destroyed here.
        controller.pause().stop().destroy();
    }

    @Test
    public void aSaveNeedsAnAreaAndReadOnlyUsersGetNoAddButton() throws Exception {
        openAs("admin", "admin123");
        geofences.buttonAdd.performClick();
        submit("No area");
        // With no area drawn, the save shows a toast and the table keeps its 3 geofences.
        assertEquals("Area not selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store().table("geofences").size());
        closeScreen();

        openAs("viewer", "viewer123");
        // The viewer gets no add button.
        assertEquals(View.GONE, geofences.buttonAdd.getVisibility());
    }
}
