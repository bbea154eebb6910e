/*
 * Drives the user list and user search screens and compares the ids of the listed users, in order.
 * The list shows nothing until a type chip is picked, and its search view narrows the loaded rows.
 * When started with a device, the list shows only that device's users and hides the type filter.
 * The search screen queries the server only once four characters are typed. When started for a
 * result, it hides its filter and finishes with the picked user as JSON under result_data.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * All users by type, a device's users, the text filter, opening, editing and the
 * devices of a listed user; the online search (four characters or more) and picking a user.
 */
public class UserListsTest extends UserScreensTestBase {

    @Test
    public void listsUsersByTypeAndFiltersThemByText() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserCollectionActivity screen = open(ERTH_UserCollectionActivity.class, new Intent());
        // No adapter is set until a chip is picked, so the list starts out empty.
        assertEquals(null, screen.recyclerView.getAdapter());
        assertTrue(visible(screen).contains("Filter by user type"));

        pickChip(screen.usersChipCloud, "MANAGER");
        assertEquals(Arrays.asList(3L, 9400L), ids(rows(screen.recyclerView)));
        pickChip(screen.usersChipCloud, "ALL");
        // ALL lists every user the admin can see, in ascending id order.
        assertEquals(Arrays.asList(2L, 3L, 4L, 5L, 9300L, 9400L, 9401L), ids(rows(screen.recyclerView)));

        type(screen.searchView, "customer");
        // The text "customer" narrows the ALL list to users 4, 5 and 9401.
        assertEquals(Arrays.asList(4L, 5L, 9401L), ids(rows(screen.recyclerView)));
    }

    @Test
    public void listsTheUsersOfADevice() throws Exception {
        signIn("admin", "admin123");
        // The device is parsed from the stored JSON with the app's own Gson, as the screen
        // expects.
        Device truck = AppPreferences.createGson().fromJson(server.store().get("devices", 1), Device.class);
        ERTH_UserCollectionActivity screen = open(ERTH_UserCollectionActivity.class, with(ERTH_UserCollectionActivity.class, truck));

        assertEquals("Assigned Users", screen.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList(4L), ids(rows(screen.recyclerView)));
        assertTrue(!visible(screen).contains("Filter by user type"));
    }

    @Test
    public void aListedUserOpensItsDetailsEditAndDevices() throws Exception {
        signIn("manager", "manager123");
        ERTH_UserCollectionActivity screen = open(ERTH_UserCollectionActivity.class, new Intent());
        List<User> users = rows(screen.recyclerView);
        // A manager sees only users 4 and 5.
        assertEquals(Arrays.asList(4L, 5L), ids(users));

        // A row click opens the details screen. The first row button opens the edit screen and the
        // second opens the user's devices. Each intent carries the same user as data.
        rowAt(screen.recyclerView, 0).performClick();
        assertOpened(screen, ERTH_UserShowActivity.class, users.get(0).getId());
        rowAt(screen.recyclerView, 0).findViewById(R.id.btnUpdate).performClick();
        assertOpened(screen, ERTH_UserActivity.class, users.get(0).getId());
        rowAt(screen.recyclerView, 0).findViewById(R.id.btnUpdate1).performClick();
        assertOpened(screen, ERTH_DeviceCollectionActivity.class, users.get(0).getId());
    }

    @Test
    public void searchesFromFourCharactersAndOpensAResult() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserSearchActivity screen = open(ERTH_UserSearchActivity.class, new Intent());
        requests("");

        type(screen.searchView, "cus");
        // The pause and settle give any search started by three characters time to reach the
        // server. A count of zero therefore means nothing was sent.
        Thread.sleep(500);
        settle();
        assertEquals(0, requests("searchUser"));
        type(screen.searchView, "cust");
        awaitRequests("searchUser", 1);
        await(() -> screen.searchRecyclerView.getAdapter() != null);
        // Four characters trigger exactly one search, and it returns users 4, 5 and 9401.
        assertEquals(Arrays.asList(4L, 5L, 9401L), ids(rows(screen.searchRecyclerView)));

        rowAt(screen.searchRecyclerView, 0).performClick();
        assertOpened(screen, ERTH_UserShowActivity.class, 4);
    }

    @Test
    public void aPickerSearchesDistributorsAndManagersAndReturnsThePick() throws Exception {
        signIn("admin", "admin123");
        ActivityController<ERTH_UserSearchActivity> forResult =
                Robolectric.buildActivity(ERTH_UserSearchActivity.class, new Intent());
        // A calling activity makes the search screen act as a picker that was started for a
        // result.
        shadowOf(forResult.get()).setCallingActivity(new ComponentName(forResult.get(), ERTH_UserActivity.class));
        ERTH_UserSearchActivity picker = open(forResult);
        assertEquals(View.GONE, picker.userFilter.getVisibility());

        type(picker.searchView, "example.com");
        await(() -> picker.searchRecyclerView.getAdapter() != null);
        // In picker mode this query returns only users 2, 3 and 9400.
        assertEquals(Arrays.asList(2L, 3L, 9400L), ids(rows(picker.searchRecyclerView)));
        // Tapping the second row picks user 3, who is returned as JSON under result_data with
        // RESULT_OK.
        rowAt(picker.searchRecyclerView, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(3L, AppPreferences.createGson().fromJson(
                shadowOf(picker).getResultIntent().getStringExtra("result_data"), User.class).getId());
    }

    /**
     * Clicks the chip whose text equals the label and lets pending work settle. If no chip
     * matches, the test fails.
     */
    private static void pickChip(com.adroitandroid.chipcloud.ChipCloud chips, String label) throws Exception {
        for (int i = 0; i < chips.getChildCount(); i++) {
            android.widget.TextView chip = (android.widget.TextView) chips.getChildAt(i);
            if (chip.getText().toString().equals(label)) {
                chip.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    /**
     * Checks that the intent returned by started opens target and carries the given user id as its
     * data.
     */
    private void assertOpened(Activity screen, Class<?> target, long userId) {
        Intent intent = started(screen);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(userId, dataOf(intent, User.class).getId());
    }

    /**
     * Keeps the users' order, so the assertions compare order as well as content.
     */
    private static List<Long> ids(List<User> users) {
        List<Long> ids = new ArrayList<>();
        users.forEach(u -> ids.add(u.getId()));
        return ids;
    }
}
