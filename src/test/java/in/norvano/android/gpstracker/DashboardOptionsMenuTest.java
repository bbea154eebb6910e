/*
 * Checks the dashboard's options menu per role. Each test signs a seed user in, launches the
 * dashboard and builds the menu with the base class's menuOf and visible. It then drives choices
 * through onOptionsItemSelected and checks the started intent, the points dialog or the mails
 * table in the server store. signIn must come before launch so the screen starts with that user
 * saved. Calling closeDashboard between sign-ins destroys the old activity so each role gets a
 * fresh one; the @After call then skips an already destroyed activity.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;


import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import trackingserver.Store;

/**
 * The options menu of administrators, distributors and limited users: my points, the
 * device report and the users-and-devices report by mail (mail=true, 204 = sent), and the twelve
 * management entries.
 */
public class DashboardOptionsMenuTest extends DashboardTestBase {

    @Test
    public void menuEntriesFollowThePermissions() throws Exception {
        signIn("admin", "admin123");
        launch();
        List<String> all = visible(activity);
        // Only the count is fixed for the administrator, so a renamed entry still passes but an
        // added or hidden one fails; My Points must be among the hidden ones.
        assertEquals(14, all.size());
        assertTrue(!all.contains("My Points"));
        closeDashboard();

        signIn("distributor", "dist123");
        launch();
        // Compared as a list, so order counts too: the distributor's visible titles must be
        // exactly these twelve in menu order.
        assertEquals(Arrays.asList("My Points", "Search Devices", "All Devices", "Create Device",
                "Email Device Report", "Email Users and Devices Report", "All Users", "Search Users",
                "All Groups", "Geofences", "Create User", "Points Transactions"), visible(activity));
        closeDashboard();

        signIn("manager", "manager123");
        launch();
        List<String> limited = visible(activity);
        // The limited user is checked only for what the menu must lack, so its other entries may
        // change freely.
        assertTrue(!limited.contains("My Points") && !limited.contains("Points Transactions")
                && !limited.contains("Server Settings"));
        closeDashboard();

        signIn("customer", "customer123");
        launch();
        // visible keeps only items whose isVisible is true, so zero means every inflated item is
        // hidden for a customer, not that none were added.
        assertEquals(0, visible(activity).size());
    }

    @Test
    public void managementEntriesOpenTheirScreens() throws Exception {
        signIn("admin", "admin123");
        launch();
        // One menu instance serves all twelve picks; findItem looks each id up in it.
        Menu menu = menuOf(activity);

        // Each row pairs a menu item id with the simple class name of the screen it must start;
        // the package prefix is added at the comparison.
        Object[][] entries = {
                {R.id.action_search_devices, "ERTH_DeviceSearchActivity"},
                {R.id.action_all_devices, "ERTH_DeviceCollectionActivity"},
                {R.id.action_create_device, "ERTH_DeviceActivity"},
                {R.id.action_fuel_readings, "ERTH_FuelCalculationActivity"},
                {R.id.action_all_users, "ERTH_UserCollectionActivity"},
                {R.id.action_search_users, "ERTH_UserSearchActivity"},
                {R.id.action_all_groups, "ERTH_GroupCollectionActivity"},
                {R.id.action_geofences, "ERTH_GeofenceCollectionActivity"},
                {R.id.action_create_user, "ERTH_UserActivity"},
                {R.id.action_transactions, "ERTH_PointsTransactionActivity"},
                {R.id.action_server, "ERTH_ServerActivity"},
                {R.id.action_notifications, "ERTH_NotificationCollectionActivity"}};
        for (Object[] entry : entries) {
            // The handler must report the id as handled. nextStarted pops the started intent, so
            // each pick is matched with its own intent, and an extra start would shift every later
            // check.
            assertTrue(activity.onOptionsItemSelected(menu.findItem((Integer) entry[0])));
            assertEquals("in.norvano.android.gpstracker." + entry[1], targetOf(nextStarted()));
        }
    }

    @Test
    public void myPointsShowsTheUsersPoints() throws Exception {
        signIn("distributor", "dist123");
        launch();
        // The record with id 2 is the distributor's, read from the store to give the expected
        // point values.
        JsonObject user = server.store().get("users", 2);

        activity.onOptionsItemSelected(menuOf(activity).findItem(R.id.action_my_points));
        // dialogWith returns the latest showing dialog that holds the new-device points view,
        // which finds the points dialog without knowing its class.
        Dialog points = dialogWith(R.id.txtDeviceMaidenPoints);
        assertEquals("My Points", text(points, R.id.dialogHeader));
        // Each field is compared as String.valueOf of the stored number, so the dialog must print
        // it in exactly that form.
        assertEquals(String.valueOf(Store.num(user, "deviceMaidenPoints")), text(points, R.id.txtDeviceMaidenPoints));
        assertEquals(String.valueOf(Store.num(user, "userMaidenPoints")), text(points, R.id.txtUserMaidenPoints));
        // The stored revival points are shown in the views with renewal ids.
        assertEquals(String.valueOf(Store.num(user, "deviceRevivalPoints")), text(points, R.id.txtDeviceRenewalPoints));
        assertEquals(String.valueOf(Store.num(user, "userRevivalPoints")), text(points, R.id.txtUserRenewalPoints));
    }

    @Test
    public void mailsTheDeviceReportAndTheUsersAndDevicesReport() throws Exception {
        // the app checks the address (the seed's reserved .example domain is no real one)
        server.store().get("users", 1).addProperty("email", "admin@gpstracker.in");
        signIn("admin", "admin123");
        launch();

        activity.onOptionsItemSelected(menuOf(activity).findItem(R.id.action_mail_device_report));
        // Mailing waits on this confirmation; only pressing confirm sends the request.
        press(sweetDialog("Confirm Email Id?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // sweetDialog blocks until the Success dialog shows, so the first mail row is in the store
        // when it is read.
        assertEquals("Report sent successfully.", sweetDialog("Success").getContentText());
        JsonObject mail = server.store().table("mails").get(0);
        assertEquals("deviceBaseReport", Store.str(mail, "report"));
        assertEquals("admin@gpstracker.in", Store.str(mail, "email"));

        activity.onOptionsItemSelected(menuOf(activity).findItem(R.id.action_mail_user_device_report));
        press(sweetDialog("Confirm Email Id?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // The second report is awaited by the mails row count, since no Success dialog is checked
        // for it; get(1) is then the second mail sent.
        await(() -> server.store().table("mails").size() == 2);
        assertEquals("usersAndDevicesBasic", Store.str(server.store().table("mails").get(1), "report"));
    }
}
