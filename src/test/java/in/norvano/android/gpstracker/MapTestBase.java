package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.utils.AppPreferences;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * Opens a map screen with the Intent its caller builds, signed in as the administrator with the
 * location permission granted and the server settings loaded as the dashboard loads them, and
 * reads what the screen put on the map stand-in.
 */
public abstract class MapTestBase extends DashboardTestBase {

    protected ActivityController<? extends FragmentActivity> opened;

    @Before
    public void signInWithLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("admin", "admin123");
        loadServerSettings();
    }

    @After
    public void closeScreen() {
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        AppConstants.setServer(null);
    }

    /** The server settings as the dashboard keeps them (AppConstants.setServer). */
    protected void loadServerSettings() throws Exception {
        AppConstants.setServer(AppPreferences.createGson().fromJson(getText("server", "tok-admin"), Server.class));
    }

    /** Starts the screen with this Intent, resumed and visible, and lets its map come up. */
    protected <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The device's map as a device list opens it (data = the device) once it shows a position. */
    protected ERTH_MapPerDeviceActivity openDevice(long deviceId) throws Exception {
        ERTH_MapPerDeviceActivity map = open(ERTH_MapPerDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ERTH_MapPerDeviceActivity.class)
                        .putExtra("data", server.store().get("devices", deviceId).toString()));
        await(() -> map.lastPosition != null);
        settle();
        return map;
    }

    /** The map of the screen's map fragment. */
    protected static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Taps the marker on the map's view, just inside its icon from the anchor. */
    protected static void tap(FragmentActivity activity, GoogleMap map, Marker marker) {
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        float x = point.x + Math.signum(0.5f - marker.getAnchorU()) * 2;
        float y = point.y + Math.signum(0.5f - marker.getAnchorV()) * 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The info window the map shows, over its view. */
    protected static View infoWindow(FragmentActivity activity) {
        ViewGroup mapView = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        return mapView.getChildAt(mapView.getChildCount() - 1);
    }

    /** Picks the row at this index of the list dialog fragment the screen added under this tag. */
    protected static void pick(FragmentActivity activity, String tag, int index) {
        pick(activity, tag, R.id.recyclerView, index);
    }

    protected static void pick(FragmentActivity activity, String tag, int listId, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = fragment.getDialog().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in answers, asked again, to the screen's last request with this in its path. */
    protected JsonElement answerTo(String pathPart) throws Exception {
        RecordedRequest last = null;
        RecordedRequest request;
        while ((request = server.web().takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().contains(pathPart)) {
                last = request;
            }
        }
        return JsonParser.parseString(getText(last.getPath().substring("/api/".length()), "tok-admin"));
    }

    /** Today's fuel shows the spent fuel of the server's summary that the screen asked for. */
    protected void assertTodaysFuelToast() throws Exception {
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Today Fuel"));
        JsonObject summary = answerTo("reports/summary").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Today Fuel: ~ " + ReportFormats.formatVolume(AppPreferences.getUser(),
                Store.dbl(summary, "spentFuel"), false), ShadowToast.getTextOfLatestToast());
    }

    /** What the date-range picker returns for this period. */
    protected static Intent range(DateTime from, DateTime to) {
        return new Intent().putExtra("startTimeInMillis", from.getMillis())
                .putExtra("endTimeInMillis", to.getMillis()).putExtra("timeZone", "Asia/Kolkata");
    }

    protected static LatLng latLng(JsonObject position) {
        return new LatLng(Store.dbl(position, "latitude"), Store.dbl(position, "longitude"));
    }

    /** Stores a new fix of the device, as it would report one now at this place. */
    protected JsonObject report(long deviceId, double latitude, double longitude) {
        JsonObject position = server.store().lastPosition(deviceId).deepCopy();
        position.remove("id");
        position.addProperty("latitude", latitude);
        position.addProperty("longitude", longitude);
        String now = Store.iso(Store.now());
        position.addProperty("fixTime", now);
        position.addProperty("deviceTime", now);
        position.addProperty("serverTime", now);
        return server.store().insert("positions", position);
    }
}
