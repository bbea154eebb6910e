/*
 * Each test signs in and opens the user details screen, either by tapping the first row of the
 * user list, so it gets the intent the list built, or directly with a stored user's JSON in
 * "data". It then checks the shown fields, the hand-off to the edit screen, a confirmed delete
 * against the server's store and the EventBus, and whether the delete button shows for different
 * signed-in users.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * A listed user's details with the device count, editing and deleting the user
 * (the delete button by role and prepaid state).
 */
public class UserShowTest extends UserScreensTestBase {

    /**
     * Last UserEvent delivered to this test; it is set only while the test is registered on the
     * default EventBus.
     */
    private UserEvent posted;

    @Subscribe
    public void onUserEvent(UserEvent event) {
        posted = event;
    }

    /** The details of the first user the signed-in user's list shows, opened by a tap on it. */
    private ERTH_UserShowActivity showFirstListed() throws Exception {
        // The list is opened with an empty intent; the row tap makes it start the details screen,
        // and started() skips any permission request to reach that intent.
        ERTH_UserCollectionActivity list = open(ERTH_UserCollectionActivity.class, new Intent());
        rowAt(list.recyclerView, 0).performClick();
        return open(ERTH_UserShowActivity.class, started(list));
    }

    @Test
    public void showsTheUserAndItsDeviceCountThenEditsIt() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserShowActivity screen = showFirstListed();

        assertEquals("Chetan Customer", screen.txtLastName.getText().toString());
        assertEquals("customer@example.com", screen.txtEmail.getText().toString());
        assertEquals("Phone: 911100000004", screen.txtContact.getText().toString());
        assertEquals("5", screen.textDeviceLimit.getText().toString());
        // The device total arrives after the screen opens, so it is polled rather than asserted at
        // once.
        await(() -> screen.textTotalDevices.getText().toString().equals("3"));

        screen.btnEdit.performClick();
        Intent edit = started(screen);
        assertEquals(ERTH_UserActivity.class.getName(), edit.getComponent().getClassName());
        // For the manager the first listed user has id 4, so the edit screen receives that user in
        // "data".
        assertEquals(4L, dataOf(edit, User.class).getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletesTheUserAfterConfirmation() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserShowActivity screen = showFirstListed();
        // Unregistering in finally keeps this test object off the shared default bus for later
        // tests, even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            assertEquals(View.VISIBLE, screen.btnDelete.getVisibility());
            screen.btnDelete.performClick();
            press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);

            // The delete completes asynchronously; once the screen is finishing, user 4 must be
            // gone from the store and a DELETE event for id 4 must have been posted.
            await(screen::isFinishing);
            assertNull(server.store().get("users", 4));
            assertEquals(OBJECT_OPERATION.DELETE, posted.getOperation());
            assertEquals(4L, posted.getUser().getId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aPrepaidManagerMayNotDeleteAnExpiredUser() throws Exception {
        signIn("distributor", "dist123");
        // For the distributor, the button shows for user 3 but not for user 5. The admin then sees
        // it for user 5, so hiding it depends on who is signed in, not only on the user shown.
        assertEquals(View.VISIBLE, open(ERTH_UserShowActivity.class,
                with(ERTH_UserShowActivity.class, user(3))).btnDelete.getVisibility());
        assertEquals(View.GONE, open(ERTH_UserShowActivity.class,
                with(ERTH_UserShowActivity.class, user(5))).btnDelete.getVisibility());

        signIn("admin", "admin123");
        assertEquals(View.VISIBLE, open(ERTH_UserShowActivity.class,
                with(ERTH_UserShowActivity.class, user(5))).btnDelete.getVisibility());
    }
}
