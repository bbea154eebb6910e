/*
 * Compares the dashboard with the same userDevicesState response, fetched directly with the
 * admin's token: chart centre text, slice labels and counts, device list order, and the one-time
 * announcement. Private chart and refresh-layout fields are read by reflection through field. The
 * periodic tests swap RxJava's computation scheduler for a TestScheduler so the 40-second timer
 * moves only when advanced. The After method resets the Rx plugins so that clock does not leak
 * into other tests. Reading requests also clears its count, which the later zero checks rely on.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import trackingserver.Store;

/**
 * The fleet state (pie chart of the seven states with the total, and the device list by
 * last update) from GET users/{id}/userDevicesState, on resume, on pull-to-refresh and every 40 s
 * for standard users; the server's announcement once.
 */
public class DashboardFleetStateTest extends DashboardTestBase {

    /**
     * Each pair is a slice label and the JSON bucket that holds its count. LinkedHashMap equality
     * ignores order, so only the labels and counts must match.
     */
    private static final String[][] STATES = {
            {"Idle", "idle"}, {"No Data", "noData"}, {"Running", "running"}, {"Stopped", "stopped"},
            {"Inactive", "inactive"}, {"Expired", "expired"}, {"Exp. Soon", "expiringSoon"}};

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheFleetStateAndItsDevicesAndTheAnnouncementOnce() throws Exception {
        signIn("admin", "admin123");
        launch();
        JsonObject state = get("users/1/userDevicesState?pieChartOnly=false", "tok-admin");

        PieChart chart = activity.activePieChart;
        // The chart's centre text is private, so it is read by reflection.
        assertEquals("Total " + count(state, "totalDevices"), field(chart, "centerText").toString());
        Map<String, Integer> slices = new LinkedHashMap<>();
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            // Each label is the count, a newline, and the state name. For example, "3\nRunning"
            // gives Running → 3.
            String[] label = entry.getLabel().split("\n");
            slices.put(label[1], Integer.parseInt(label[0]));
        }
        Map<String, Integer> expected = new LinkedHashMap<>();
        for (String[] s : STATES) {
            expected.put(s[0], count(state, s[1]));
        }
        assertEquals(expected, slices);

        // the list: every device of the state, the latest update first
        List<Long> shown = new ArrayList<>();
        for (DeviceCumPosition row : activity.deviceAdapter.getData()) {
            shown.add(row.getDevice().getId());
        }
        List<JsonObject> devices = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("deviceCumPositionList")) {
            devices.add(e.getAsJsonObject().getAsJsonObject("device"));
        }
        // b is compared before a, so the latest lastUpdate comes first, matching the app's list
        // order.
        devices.sort((a, b) -> Long.compare(Store.millis(b.get("lastUpdate")), Store.millis(a.get("lastUpdate"))));
        List<Long> byLastUpdate = new ArrayList<>();
        devices.forEach(d -> byLastUpdate.add(d.get("id").getAsLong()));
        assertEquals(byLastUpdate, shown);
        // The adapter shown on screen must hold as many rows as the data that was checked.
        assertEquals(shown.size(), activity.recyclerView.getAdapter().getItemCount());

        // the announcement: the server's Base64 HTML, shown once
        Dialog announcement = dialogWith(R.id.autolinkTextView);
        assertTrue(text(announcement, R.id.autolinkTextView).contains("Server maintenance on Sunday"));
        // Acknowledges the announcement; after the next refresh below, it must not come back.
        announcement.findViewById(R.id.btnUpdate).performClick();
        // Reading the count clears it, so the awaitRequests below counts only the refresh.
        requests("userDevicesState");
        pullToRefresh();
        awaitRequests("userDevicesState", 1);
        settle();
        assertNull(dialogWith(R.id.autolinkTextView));
    }

    @Test
    public void standardUserIsRefreshedEvery40Seconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler becomes the test clock, so the refresh timer fires only when
        // the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signIn("customer", "customer123");
        launch();
        requests("userDevicesState");

        // At 39 seconds no refresh has happened; one more second reaches 40 and triggers exactly
        // one.
        clock.advanceTimeBy(39, TimeUnit.SECONDS);
        settle();
        assertEquals(0, requests("userDevicesState"));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        awaitRequests("userDevicesState", 1);
    }

    @Test
    public void administratorIsNotRefreshedPeriodically() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signIn("admin", "admin123");
        launch();
        requests("userDevicesState");

        // Eighty seconds spans two 40-second periods, yet an administrator gets no refresh.
        clock.advanceTimeBy(80, TimeUnit.SECONDS);
        settle();
        assertEquals(0, requests("userDevicesState"));
    }

    private static int count(JsonObject state, String bucket) {
        // Each state bucket is an object whose count field holds the number of devices.
        return state.getAsJsonObject(bucket).get("count").getAsInt();
    }

    /** Pulls the shown chart's refresh layout down as a swipe would end. */
    private void pullToRefresh() throws Exception {
        // Calls the layout's private refresh listener, which is what a finished swipe would
        // trigger.
        SwipeRefreshLayout layout = activity.activeSwipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
    }

    private static Object field(Object target, String name) throws Exception {
        // Walks up the class hierarchy, because getDeclaredField sees only the class it is called
        // on. The first class declaring the name wins; NoSuchFieldException is thrown if none
        // does.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
