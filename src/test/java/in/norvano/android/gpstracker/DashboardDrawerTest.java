/*
 * Each test signs in as the customer, launches the dashboard, and selects drawer items by calling
 * onNavigationItemSelected directly. Results are checked in three places: the intent started next,
 * the sweet-alert dialogs, or the customer's push registrations in the server's store. The push
 * token is read from the app state once it exists, then matched against user 4's registrations to
 * see whether it was disabled or removed.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.aditya.filebrowser.BasicFileBrowser;
import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import in.norvano.android.gpstracker.utils.AppPreferences;

import org.junit.Test;

import trackingserver.Store;

/**
 * The drawer: map, reports, downloads, push notifications on and off (PUT
 * android/fcmSwitchData), geofences, settings, terms and privacy, log out (PUT
 * android/logoutWithData with the push token, back to login), call support; and its header.
 */
public class DashboardDrawerTest extends DashboardTestBase {

    @Test
    public void headerShowsTheUserAndItemsOpenTheirScreens() throws Exception {
        signIn("customer", "customer123");
        launch();
        // User 4 is the signed-in customer, as the supportNumber request with the customer's token
        // also assumes.
        JsonObject user = server.store().get("users", 4);
        assertEquals(Store.str(user, "name"), header(R.id.myName));
        assertEquals(Store.str(user, "phone"), header(R.id.myNumber));
        // Only the prefix is checked, because the expiry date itself comes from the seed.
        assertTrue(header(R.id.txtExpirationTime).startsWith("Valid upto: "));
        // the logo of the user's vendor, from the state
        awaitRequests("/logo.png", 1);

        // Each pair is a drawer item and the activity it must start; terms and privacy both open
        // the web view activity.
        Object[][] items = {
                {R.id.nav_map, ERTH_MapAllDevicesActivity.class}, {R.id.nav_report, ERTH_ReportActivity.class},
                {R.id.nav_geofences, ERTH_GeofenceCollectionActivity.class},
                {R.id.nav_settings, ERTH_SettingsActivity.class}, {R.id.nav_downloads, BasicFileBrowser.class},
                {R.id.nav_terms_conditions, FinestWebViewActivity.class},
                {R.id.nav_privacy_policy, FinestWebViewActivity.class}};
        for (Object[] item : items) {
            select((Integer) item[0]);
            Intent intent = nextStarted();
            assertEquals(((Class<?>) item[1]).getName(), targetOf(intent));
            // Downloads opens the file browser on a directory ending in GPS-Tracker.
            if (item[0].equals(R.id.nav_downloads)) {
                assertTrue(intent.getStringExtra("INITIAL_DIRECTORY").endsWith("/GPS-Tracker"));
            }
            // Only the privacy item's URL is checked, through the web view's "finest.url" extra.
            if (item[0].equals(R.id.nav_privacy_policy)) {
                assertTrue(intent.getStringExtra("finest.url").contains("modern/#/privacypolicy"));
            }
        }
    }

    @Test
    public void pushNotificationsGoOffAndOn() throws Exception {
        signIn("customer", "customer123");
        launch();
        // The push token is stored asynchronously after launch, so the test waits for it before
        // reading it.
        await(() -> AppPreferences.getAppStates().getFcmId() != null);
        String token = AppPreferences.getAppStates().getFcmId();

        select(R.id.nav_notifications);
        // In this dialog, cancel turns push off and confirm turns it back on.
        press(sweetDialog("Notifications On/Off"), cn.pedant.SweetAlert.R.id.cancel_button);
        await(() -> disabled(token));
        assertEquals("Disabled successfully!", sweetDialog("Success").getContentText());
        // Turning push off is recorded both in the app state and at the server.
        assertTrue(AppPreferences.getAppStates().isFcmDisabled());

        select(R.id.nav_notifications);
        press(sweetDialog("Notifications On/Off"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> !disabled(token));
    }

    @Test
    public void logoutSendsThePushTokenAndReturnsToLogin() throws Exception {
        signIn("customer", "customer123");
        launch();
        await(() -> AppPreferences.getAppStates().getFcmId() != null);
        String token = AppPreferences.getAppStates().getFcmId();

        select(R.id.nav_logout);
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // Logout completes after a server call, so the test waits until the login activity has
        // been started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ERTH_LoginActivity.class.getName(), targetOf(nextStarted()));
        assertTrue(activity.isFinishing());
        // After logout, the user's token is cleared locally and the push registration is gone from
        // the server.
        assertNull(AppPreferences.getUser().getToken());
        assertNull(entry(token));
    }

    @Test
    public void callSupportDialsTheSupportNumber() throws Exception {
        signIn("customer", "customer123");
        launch();
        // The expected number is fetched from the server with the customer's token, so the test
        // follows whatever the seed holds.
        String number = getText("users/4/supportNumber", "tok-customer");

        select(R.id.nav_call_us);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    private void select(int itemId) {
        // Calls the navigation listener directly, without opening the drawer.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(itemId));
    }

    private String header(int viewId) {
        // Reads text from the drawer's first header view.
        return ((TextView) activity.navigationView.getHeaderView(0).findViewById(viewId)).getText().toString();
    }

    /** The customer's push registration with this token at the stand-in, or null. */
    private JsonObject entry(String token) {
        // Returns the first of user 4's registrations whose token matches.
        for (JsonObject registration : server.store().fcmTokens(4)) {
            if (token.equals(Store.str(registration, "token"))) {
                return registration;
            }
        }
        return null;
    }

    private boolean disabled(String token) {
        JsonObject registration = entry(token);
        // A missing registration counts as not disabled.
        return registration != null && Store.bool(registration, "disabled");
    }
}
