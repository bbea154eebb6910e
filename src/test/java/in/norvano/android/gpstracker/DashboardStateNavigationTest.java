package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * From the chart and the list, a slice or the total opens the devices of that state (the
 * state-wise list, with the title, reading the dashboard's static lists); a long press on the
 * total opens all devices on the map, on a row that device on the map.
 */
public class DashboardStateNavigationTest extends DashboardTestBase {

    @Test
    public void sliceTotalAndRowsOpenTheirScreens() throws Exception {
        signIn("admin", "admin123");
        launch();
        JsonObject state = get("users/1/userDevicesState?pieChartOnly=false", "tok-admin");

        // a slice: the devices of that state
        selectSlice("Running");
        Intent stateList = nextStarted();
        assertEquals(ERTH_DeviceStateWiseCollectionActivity.class.getName(), targetOf(stateList));
        assertEquals("Running", stateList.getStringExtra("data"));
        assertEquals(ids(state.getAsJsonObject("running")), idsOf(ERTH_DashboardActivity.filteredDeviceCumPositions));

        // the total: every device
        activity.activeTotalDevicesView.performClick();
        Intent all = nextStarted();
        assertEquals(ERTH_DeviceStateWiseCollectionActivity.class.getName(), targetOf(all));
        assertEquals("All Devices", all.getStringExtra("data"));
        assertEquals(ids(state.getAsJsonObject("totalDevices")).size(),
                ERTH_DashboardActivity.filteredDeviceCumPositions.size());

        // a long press on the total: all devices on the map
        activity.activeTotalDevicesView.performLongClick();
        assertEquals(ERTH_MapAllDevicesActivity.class.getName(), targetOf(nextStarted()));

        // a long press on a row: that device on the map
        row("Truck 1").performLongClick();
        Intent map = nextStarted();
        assertEquals(ERTH_MapPerDeviceActivity.class.getName(), targetOf(map));
        assertEquals(1L, AppPreferences.createGson().fromJson(map.getStringExtra("data"), Device.class).getId());
    }

    @Test
    public void aStateWithoutDevicesOpensNothing() throws Exception {
        signIn("customer", "customer123");
        launch();
        JsonObject state = get("users/4/userDevicesState?pieChartOnly=false", "tok-customer");
        assertEquals(0, state.getAsJsonObject("expired").get("count").getAsInt());

        selectSlice("Expired");
        assertEquals("0 devices of Expired type!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static List<Long> ids(JsonObject bucket) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : bucket.getAsJsonArray("deviceIds")) {
            ids.add(id.getAsLong());
        }
        return ids;
    }

    private static List<Long> idsOf(List<DeviceCumPosition> positions) {
        List<Long> ids = new ArrayList<>();
        for (DeviceCumPosition position : positions) {
            ids.add(position.getDevice().getId());
        }
        return ids;
    }
}
