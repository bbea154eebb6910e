/*
 * Opens two map screens the way their callers do and checks what they draw. The event map gets a
 * stored position and its device as JSON extras, and it must show one marker there with the camera
 * at zoom 15. The geofence view gets a DataModel of points, a shape name and a title. viewGeofence
 * gets the map of the lite MapView by idling the main looper until the async callback fills it.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * An event's place and the device's fuel of today there (the event map as the report opens it),
 * and a drawn geofence's shape (as the geofence dialog's "View" opens it).
 */
public class MapEventAndGeofenceViewTest extends MapTestBase {

    @Test
    public void showsTheEventsPlaceAndTheDevicesFuelOfToday() throws Exception {
        // The full time range returns every stored position of device 1, and index 10 picks the
        // eleventh, so the store must hold at least eleven.
        JsonObject position = server.store().positions(1, Long.MIN_VALUE, Long.MAX_VALUE).get(10);
        ERTH_MapPerEventActivity screen = open(ERTH_MapPerEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ERTH_MapPerEventActivity.class)
                        .putExtra("data", position.toString())
                        .putExtra("ex_data", server.store().get("devices", 1).toString()));
        GoogleMap map = map(screen);
        settle();
        // Exactly one marker is shown, the event's flag, and both it and the camera sit on the
        // event's coordinates.
        assertEquals(1, map.getMarkers().size());
        Marker flag = map.getMarkers().get(0);
        assertEquals(latLng(position), flag.getPosition());
        assertEquals(latLng(position), map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0.01);

        // The flag is tapped before today's fuel is asked for. The toast check waits for text
        // beginning "Today Fuel" and then compares it with the spentFuel of the last
        // reports/summary answer.
        tap(screen, map, flag);
        screen.averageTodayFuel.performClick();
        assertTodaysFuelToast();
    }

    @Test
    public void showsADrawnPolygonAndCircle() throws Exception {
        LatLng[] points = {new LatLng(28.60, 77.20), new LatLng(28.61, 77.20), new LatLng(28.61, 77.22)};
        GoogleMap polygon = viewGeofence("POLYGON", points);
        // The polygon must keep the three points in the given order, with no point added.
        assertEquals(Arrays.asList(points), polygon.getPolygons().get(0).getPoints());

        // a circle is drawn as its centre and a point on its edge, 0.01 degrees of latitude away
        GoogleMap circle = viewGeofence("CIRCLE", Arrays.copyOf(points, 2));
        assertEquals(points[0], circle.getCircles().get(0).getCenter());
        // The radius is the distance from points[0] to points[1], which is 0.01 degrees of
        // latitude. At about 111.2 km per degree that gives 1112 m, and the check allows 1 m
        // either way.
        assertEquals(1112, circle.getCircles().get(0).getRadius(), 1);
    }

    /** Opens the view as the geofence dialog does and gives its map. */
    private GoogleMap viewGeofence(String shape, LatLng[] points) {
        DataModel drawing = new DataModel();
        drawing.setPoints(points);
        ERTH_GeofenceViewActivity screen = open(ERTH_GeofenceViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ERTH_GeofenceViewActivity.class)
                        .putExtra("points", drawing).putExtra("data", shape).putExtra("ex_data", "Depot"));
        // A one-element array lets the lambda hand out the map. It is filled only when the looper
        // is idled below.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.mapLite)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        // The ex_data extra becomes the action bar's title.
        assertEquals("Depot", screen.getSupportActionBar().getTitle().toString());
        return map[0];
    }
}
