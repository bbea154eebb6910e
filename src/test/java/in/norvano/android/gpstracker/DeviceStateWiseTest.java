/*
 * Tests of the per-state device list that the dashboard opens. openState signs in, starts the
 * dashboard, triggers the chart slice or the all-devices count, and opens the list with the intent
 * the dashboard started. openMenu taps a device row and returns the circle menu dialog, whose
 * items are picked by the index constants. The tests check the screens those items start, parking
 * mode, sending a command, and the long press on an expired device.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.hitomi.cmlibrary.CircleMenu;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.fragments.CommandsFragment;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;

import org.junit.Test;

import trackingserver.Store;

/**
 * The devices of one state, opened from the dashboard's chart as the dashboard
 * opens it (the state's title, the dashboard's lists of that state).
 */
public class DeviceStateWiseTest extends DeviceScreensTestBase {

    /** The circle menu of an administrator on Truck 1. */
    private static final int MAP = 0, REPORTS = 1, CHARTS = 2, PARKING = 3, COMMANDS = 4, VIEW = 6,
            DOCUMENTS = 7, SHARE = 9;

    @Test
    public void listsTheDevicesOfAStateAndFiltersThem() throws Exception {
        // The list shows the same number of rows as the dashboard's static
        // filteredDeviceCumPositions for "Running", and more than one, so the filter below has
        // something to remove.
        ERTH_DeviceStateWiseCollectionActivity list = openState("Running");
        assertEquals(ERTH_DashboardActivity.filteredDeviceCumPositions.size(), list.adapter.getData().size());
        assertTrue(list.adapter.getData().size() > 1);
        assertEquals("Running", list.getSupportActionBar().getTitle());

        // Filtering is read back with no wait, so it runs on the loaded data; the lowercase "truck
        // 1" still matches "Truck 1" and leaves one row.
        type(list.searchView, "truck 1");
        assertEquals(1, list.adapter.getData().size());
        assertEquals("Truck 1", list.adapter.getData().get(0).getDevice().getName());
    }

    @Test
    public void rowMenuOpensTheDeviceScreensAndShares() throws Exception {
        ERTH_DeviceStateWiseCollectionActivity list = openState("All Devices");
        // The array is indexed by menu position; only the items that open a device screen get a
        // class, and parking, commands and share are tested apart.
        Class<?>[] screens = new Class<?>[10];
        screens[MAP] = ERTH_MapPerDeviceActivity.class;
        screens[REPORTS] = ERTH_ReportActivity.class;
        screens[CHARTS] = ERTH_DeviceChartActivity.class;
        screens[VIEW] = ERTH_DeviceShowActivity.class;
        screens[DOCUMENTS] = ERTH_DeviceGenericUpdatesActivity.class;
        // The menu is opened afresh for each item, and each pick must start its screen with device
        // 1 under "data".
        for (int item : new int[]{MAP, REPORTS, CHARTS, VIEW, DOCUMENTS}) {
            pickMenuItem(openMenu(list, "Truck 1"), item);
            Intent intent = started(list);
            assertEquals(screens[item].getName(), intent.getComponent().getClassName());
            assertEquals(1L, gson.fromJson(intent.getStringExtra("data"), Device.class).getId());
        }
        pickMenuItem(openMenu(list, "Truck 1"), SHARE);
        // Share starts a chooser whose wrapped intent, under EXTRA_INTENT, holds a Google Maps
        // directions link as its text.
        Intent share = started(list).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://maps.google.com/maps?daddr="));
    }

    @Test
    public void switchesParkingModeOn() throws Exception {
        ERTH_DeviceStateWiseCollectionActivity list = openState("All Devices");

        pickMenuItem(openMenu(list, "Truck 1"), PARKING);
        press(sweetDialog("Enable Parking Mode?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // Parking mode is confirmed in a dialog; the wait ends when the device's stored attributes
        // hold parkingMode true.
        await(() -> Store.attrs(server.store().get("devices", 1)).get("parkingMode").getAsBoolean());
    }

    @Test
    public void sendsACommandToTheDevice() throws Exception {
        ERTH_DeviceStateWiseCollectionActivity list = openState("All Devices");

        pickMenuItem(openMenu(list, "Truck 1"), COMMANDS);
        // Both the fragment and its dialog are awaited, since the dialog may not exist yet when
        // the fragment is first found.
        await(() -> list.getSupportFragmentManager().findFragmentByTag("CommandsFragment") != null
                && ((CommandsFragment) list.getSupportFragmentManager().findFragmentByTag("CommandsFragment")).getDialog() != null);
        settle();
        Dialog dialog = ((CommandsFragment) list.getSupportFragmentManager().findFragmentByTag("CommandsFragment")).getDialog();
        click(rowWith(dialog.findViewById(R.id.commandRecyclerView), "Stop engine"));

        // Tapping "Stop engine" must record a sent command for device 1.
        await(() -> !server.store().table("sentCommands").isEmpty());
        assertEquals(1L, server.store().table("sentCommands").get(0).get("deviceId").getAsLong());
    }

    @Test
    public void longPressOnAnExpiredDeviceListsItsUsers() throws Exception {
        ERTH_DeviceStateWiseCollectionActivity list = openState("Expired");

        // The first expired row is used; a long press on it opens the user list for that device
        // rather than the menu.
        DeviceCumPosition expired = list.adapter.getData().get(0);
        rowWith(list.recyclerView, expired.getDevice().getName()).performLongClick();
        Intent users = started(list);
        assertEquals(ERTH_UserCollectionActivity.class.getName(), users.getComponent().getClassName());
        assertEquals(expired.getDevice().getId(), gson.fromJson(users.getStringExtra("data"), Device.class).getId());
    }

    /** Signs the administrator in and opens the list the dashboard opens for this state. */
    private ERTH_DeviceStateWiseCollectionActivity openState(String state) throws Exception {
        signIn("admin", "admin123");
        launch();
        // "All Devices" is the total count view, not a slice of the chart.
        if (state.equals("All Devices")) {
            activity.activeTotalDevicesView.performClick();
        } else {
            selectSlice(state);
        }
        // The intent the dashboard started is reused, so the list gets the dashboard's own extras.
        ERTH_DeviceStateWiseCollectionActivity list = open(ERTH_DeviceStateWiseCollectionActivity.class, nextStarted());
        await(() -> list.adapter != null);
        return list;
    }

    /** Taps the row of this device and gives its circle menu. */
    private CircleMenu openMenu(ERTH_DeviceStateWiseCollectionActivity list, String deviceName) {
        rowWith(list.recyclerView, deviceName).performClick();
        // The looper is idled so that the tap's dialog is shown before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = dialogWith(R.id.circle_menu);
        // The dialog header starts with the device name, which confirms the menu belongs to the
        // tapped row.
        assertTrue(text(dialog, R.id.dialogHeader).startsWith(deviceName));
        return dialog.findViewById(R.id.circle_menu);
    }
}
