/*
 * Fills the user edit screen through its public views, submits it, and checks the outcome in the
 * server's store. Creation is refused with a toast until a password is given. An empty name sets a
 * field error and sends nothing, and an update keeps the stored password. Each attach entry opens
 * screen.attachFragment with its title under "data", and checking a row links that item to the
 * user on the server. Attribute edits stay in the attribute list and reach the server only when
 * the user is saved.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.fragments.RecyclerViewModelFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * The user screen: create a user, update one, call it, attach items to it
 * through the nine attach lists, and edit its attributes; an empty required field and a new user
 * without a password are refused.
 */
public class UserEditTest extends UserScreensTestBase {

    @Test
    public void createsAUser() throws Exception {
        signIn("distributor", "dist123");
        ERTH_UserActivity screen = open(ERTH_UserActivity.class, new Intent());
        screen.txtName.setText("Nisha New");
        screen.txtUserName.setText("nisha01");
        screen.txtEmail.setText("nisha@gpstracker.in");
        screen.txtUserLimit.setText("0");
        screen.txtDeviceLimit.setText("2");

        screen.btnUpdate.performClick();
        // The first click has no password, so it only shows a toast and nothing is created.
        assertEquals("Please also provide password.", ShadowToast.getTextOfLatestToast());
        screen.txtPassword.setText("secret1");
        screen.btnUpdate.performClick();

        await(() -> server.store().userByLogin("nisha01") != null);
        JsonObject created = server.store().userByLogin("nisha01");
        assertEquals("Nisha New", Store.str(created, "name"));
        // The new user is stored as prepaid.
        assertTrue(Store.bool(created, "prepaid"));
        // editedUser takes the id the server assigned once the create response arrives.
        await(() -> screen.editedUser.getId() == Store.num(created, "id"));
        // Creating the user leaves user 2 with 19 maiden points.
        assertEquals(19, Store.num(server.store().get("users", 2), "userMaidenPoints"));
    }

    @Test
    public void updatesAUserAndRefusesAnEmptyName() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserActivity screen = edit(4);

        screen.txtName.setText("");
        screen.btnUpdate.performClick();
        assertNotNull(screen.txtName.getError());
        // While the name is empty, no call for users/4 reaches the server.
        assertEquals(0, requests("users/4"));

        screen.txtName.setText("Chetan C");
        screen.txtDeviceLimit.setText("7");
        screen.btnUpdate.performClick();
        await(() -> "Chetan C".equals(Store.str(server.store().get("users", 4), "name")));
        assertEquals(7, Store.num(server.store().get("users", 4), "deviceLimit"));
        // The update must not overwrite the stored password.
        assertEquals("customer123", Store.str(server.store().get("users", 4), "password"));
    }

    @Test
    public void callsTheUser() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserActivity screen = edit(4);
        screen.callUser.performClick();
        Intent dial = started(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the user's stored phone number under the tel: scheme.
        assertEquals("tel:911100000004", dial.getDataString());
    }

    @Test
    public void attachListsShowTheCandidatesAndLinkAChecked() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity screen = edit(4);
        // Each pair holds a menu item id and the title that the attach list must receive under
        // "data".
        Object[][] lists = {
                {R.id.action_devices, "Attach Devices"}, {R.id.action_geofences, "Attach Geofences"},
                {R.id.action_notifications, "Attach Notifications"}, {R.id.action_drivers, "Attach Drivers"},
                {R.id.action_commands, "Attach Commands"}, {R.id.action_computed_attributes, "Attach Attributes"},
                {R.id.action_groups, "Attach Groups"}, {R.id.action_calendars, "Attach Calendar"},
                {R.id.action_users, "Attach Users"}};
        for (Object[] list : lists) {
            pick(screen, (Integer) list[0]);
            // The lambda reads screen.attachFragment afresh on each check, because every pick
            // replaces it. Dismissing each list before the next pick keeps only one list open.
            await(() -> screen.attachFragment != null && screen.attachFragment.isAdded()
                    && list[1].equals(screen.attachFragment.getArguments().getString("data")));
            screen.attachFragment.dismiss();
        }

        pick(screen, R.id.action_devices);
        RecyclerViewModelFragment<?> devices = screen.attachFragment;
        await(devices::isAdded);
        RecyclerView rows = devices.getView().findViewById(R.id.recyclerView);
        // The device list holds seven candidates. Row index 3 is the fourth row, and checking it
        // links device 4 to user 4.
        assertEquals(7, rows.getAdapter().getItemCount());
        CheckBox fourth = rowAt(rows, 3).findViewById(R.id.circleCheckBox);
        assertTrue(!fourth.isChecked());
        fourth.performClick();
        await(() -> server.store().linked("userId", 4, "deviceId").contains(4L));
    }

    @Test
    public void geofencesOpenForAttachingWhenTheSignedInUserHasNoCalendars() throws Exception {
        // With a geofence linked to user 9400 and no calendar in that tree, the geofence list must
        // still open.
        server.store().link("userId", 9400, "geofenceId", 3); // no calendar in the prepaid manager's tree
        signIn("prepaidmanager", "prepaid123");
        ERTH_UserActivity screen = edit(9401);
        pick(screen, R.id.action_geofences);
        await(() -> screen.attachFragment != null && screen.attachFragment.isAdded()
                && "Attach Geofences".equals(screen.attachFragment.getArguments().getString("data")));
    }

    @Test
    public void editsTheAttributesAndSavesThemWithTheUser() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserActivity screen = edit(4);
        pick(screen, R.id.action_attributes);
        await(() -> screen.attributeFragment != null && screen.attributeFragment.isAdded());
        RecyclerView rows = screen.attributeFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount()); // the timezone and the "New" button

        // Tapping the timezone row opens a value dialog, and the new value replaces the old one in
        // the list.
        rowAt(rows, 0).performClick();
        Dialog value = dialogWith(R.id.txtValue);
        ((EditText) value.findViewById(R.id.txtValue)).setText("Asia/Dubai");
        value.findViewById(R.id.btnUpdate).performClick();
        // The New button's dialog opens with Speed Unit selected, and saving it adds a third row.
        rowAt(rows, 1).findViewById(R.id.btn).performClick();
        assertEquals("Speed Unit", ((MaterialSpinner) dialogWith(R.id.spinner).findViewById(R.id.spinner)).getText().toString());
        dialogWith(R.id.spinner).findViewById(R.id.btnUpdate).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());

        screen.btnUpdate.performClick();
        await(() -> "Asia/Dubai".equals(Store.str(Store.obj(server.store().get("users", 4), "attributes"), "timezone")));
        // Both attributes reach the server only with the user update, and the speed unit is stored
        // as kn.
        assertEquals("kn", Store.str(Store.obj(server.store().get("users", 4), "attributes"), "speedUnit"));
    }
}
