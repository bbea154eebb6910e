/*
 * Opens the all-devices map against the test server and waits for six markers, one per seed
 * device. Markers are found by title and tied to store devices by name. Tests tap them to fill the
 * bottom sheet or info window, press the map buttons, or feed the location manager a fix.
 * Assertions compare markers, shapes, map type, style, traffic and sheet texts with what the store
 * holds.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import trackingserver.Store;

/**
 * The all-devices map as the drawer opens it: the fleet on the map, a device's sheet, its fuel of
 * today, the geofences, map type, style and traffic, own position and the distance to a vehicle.
 */
public class MapAllDevicesTest extends MapTestBase {

    /**
     * Both fields are set by openMap, which each test calls before using them.
     */
    private ERTH_MapAllDevicesActivity screen;
    private GoogleMap map;

    @Test
    public void showsTheFleetWithTheCameraFittedAndRefreshes() throws Exception {
        openMap();
        View mapView = screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals(6, map.getMarkers().size());
        for (Marker marker : map.getMarkers()) {
            assertEquals(latLng(server.store().lastPosition(deviceNamed(marker.getTitle()))), marker.getPosition());
            // Projecting each marker to screen points inside the map view's bounds shows the
            // camera was fitted to the whole fleet.
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            assertTrue(point.x >= 0 && point.x <= mapView.getWidth() && point.y >= 0 && point.y <= mapView.getHeight());
        }

        // A new report for device 1; the refresh button should pull it onto the map.
        JsonObject moved = report(1, 28.47, 77.08);
        screen.currentButton.performClick();
        await(() -> map.getMarkers().stream().anyMatch(marker -> marker.getPosition().equals(latLng(moved))));
    }

    @Test
    public void aTappedDeviceFillsTheSheet() throws Exception {
        openMap();
        tap(screen, map, markerOf("Truck 1"));
        // Tapping a marker expands the sheet and fills its texts.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetBehavior.getState());
        assertEquals(screen.getString(R.string.erth_runningSince), screen.lastPingAgoText.getText().toString());
        assertTrue(screen.lastPingAgo.getText().toString().endsWith("minutes"));
        assertTrue(screen.speed.getText().length() > 0);
    }

    @Test
    public void todaysFuelComesFromTheServersSummary() throws Exception {
        // a fix with a fuel level but none of today's fuel: the device has not reported today
        Store.attrs(server.store().lastPosition(6)).addProperty("fuel", 12.5);
        // The map opens only after the fix is changed, so the first load sees the fuel value.
        openMap();
        tap(screen, map, markerOf("Bike 6"));
        // With no fuel for today, the field offers "Get Value"; clicking it asks the server's
        // summary, and the toast helper checks the outcome.
        assertEquals("Get Value", screen.averageTodayFuel.getText().toString());

        screen.averageTodayFuel.performClick();
        assertTodaysFuelToast();
    }

    @Test
    public void showsAndHidesTheGeofences() throws Exception {
        openMap();
        screen.geofenceButton.performClick();
        // Geofences load asynchronously; the seed data holds one circle, one polygon and one
        // polyline.
        await(() -> map.getCircles().size() == 1);
        assertEquals(1, map.getPolygons().size());
        assertEquals(1, map.getPolylines().size());

        screen.geofenceButton.performClick();
        assertTrue(map.getCircles().isEmpty() && map.getPolygons().isEmpty() && map.getPolylines().isEmpty());
    }

    @Test
    public void switchesMapTypeStyleAndTraffic() throws Exception {
        openMap();
        // The buttons flip the current states, so the starting values are read first; the type
        // button sets hybrid.
        boolean traffic = map.isTrafficEnabled();
        boolean styled = map.getMapStyle() != null;
        screen.mapTypeButton.performClick();
        screen.mapStyleButton.performClick();
        screen.trafficButton.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(!styled, map.getMapStyle() != null);
        assertEquals(!traffic, map.isTrafficEnabled());
    }

    @Test
    public void ownPositionGivesTheDistanceToAVehicle() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the screen opens so it can subscribe to updates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openMap();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        shadowOf(locations).simulateLocation(here);
        // The simulated fix arrives asynchronously; the distance needs it stored first.
        await(() -> screen.lastLocation != null);

        tap(screen, map, markerOf("Truck 1"));
        // The distance from the fix to Truck 1 is shown with two decimals and km.
        assertEquals("17.62 km", ((TextView) infoWindow(screen).findViewById(R.id.txtDistance)).getText().toString());
    }

    private void openMap() throws Exception {
        screen = open(ERTH_MapAllDevicesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ERTH_MapAllDevicesActivity.class));
        map = map(screen);
        // Loads are asynchronous: all six markers must be present before settle lets the rest
        // finish.
        await(() -> map.getMarkers().size() == 6);
        settle();
    }

    private Marker markerOf(String deviceName) {
        // get() throws when no marker has the title, failing the test.
        return map.getMarkers().stream().filter(marker -> deviceName.equals(marker.getTitle())).findFirst().get();
    }

    private long deviceNamed(String name) {
        // getAsLong throws when no stored device has the name.
        return server.store().table("devices").stream().filter(d -> name.equals(Store.str(d, "name")))
                .mapToLong(d -> Store.num(d, "id")).findFirst().getAsLong();
    }
}
