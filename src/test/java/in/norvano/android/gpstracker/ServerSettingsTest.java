/*
 * Drives the server settings screen as the administrator. open() waits until the screen has the
 * server's settings. One test seeds the stored settings and reads them back from the form. One
 * edits fields and checks the stored values after the PUT. One leaves the map URL empty and checks
 * that nothing is sent and the field shows an error.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import trackingserver.Store;

/**
 * The server settings screen (the dashboard's "Server Settings", no extras) shows
 * the server's settings and saves them (PUT server); the map URL is required.
 */
public class ServerSettingsTest extends DashboardTestBase {

    /** Opens the screen as the administrator and waits for GET server to reach the form. */
    private ERTH_ServerActivity open() throws Exception {
        signIn("admin", "admin123");
        ERTH_ServerActivity screen = Robolectric.buildActivity(ERTH_ServerActivity.class).setup().get();
        // screen.server is set once GET server has answered.
        await(() -> screen.server != null);
        return screen;
    }

    @Test
    public void showsTheServersSettings() throws Exception {
        // Changed in the store before open() so the GET returns these values.
        JsonObject stored = server.store().server();
        stored.addProperty("mapUrl", "https://tiles.example/{z}/{x}/{y}.png");
        stored.addProperty("map", "googleHybrid");
        stored.addProperty("twelveHourFormat", true);
        ERTH_ServerActivity screen = open();

        assertEquals("https://tiles.example/{z}/{x}/{y}.png", screen.txtMapUrl.getText().toString());
        // The latitude and zoom come from the store's own settings.
        assertEquals("28.6139", screen.txtLatitude.getText().toString());
        assertEquals("11", screen.txtZoom.getText().toString());
        // "googleHybrid" is shown as layer index 3.
        assertEquals(3, screen.spinnerMapLayer.getSelectedIndex());
        assertTrue(screen.twelveToggle.isChecked() && !screen.readOnlyToggle.isChecked());
    }

    @Test
    public void savesTheEditedSettings() throws Exception {
        ERTH_ServerActivity screen = open();
        screen.txtMapUrl.setText("https://maps.example/{z}/{x}/{y}.png");
        screen.txtLatitude.setText("19.076");
        screen.txtZoom.setText("9");
        // Read-only was off, so one click turns it on.
        screen.readOnlyToggle.performClick();
        screen.btnUpdate.performClick();

        assertEquals("Server updated successfully!", sweetDialog("Success").getContentText());
        JsonObject saved = server.store().server();
        assertEquals("https://maps.example/{z}/{x}/{y}.png", Store.str(saved, "mapUrl"));
        assertTrue(Store.bool(saved, "readonly"));
        // The layer was left as stored, so it is saved as "osm".
        assertEquals("osm", Store.str(saved, "map"));
        assertEquals(19.076, Store.dbl(saved, "latitude"), 1e-9);
        assertEquals(9, Store.num(saved, "zoom"));
    }

    @Test
    public void anEmptyMapUrlIsNotSent() throws Exception {
        ERTH_ServerActivity screen = open();
        // Drops the GET made on open so only a later save would be counted.
        requests("server");
        screen.btnUpdate.performClick();
        // Lets any pending request finish before counting.
        settle();

        assertNotNull(screen.txtMapUrl.getError());
        assertEquals(0, requests("server"));
    }
}
