/*
 * Tests the overflow menu of the user edit screen against the local tracking server, signing in as
 * different roles and opening users by id. Most cases pick a menu item and answer the dialog it
 * shows. They then wait until the server's store reflects the change, in validity, points,
 * transactions, public tokens or mails, or until the screen starts the expected activity. The
 * token and report cases find snackbar texts and buttons with findText. It searches the whole
 * visible window rather than a known layout id.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.User;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;
import trackingserver.Store;

/**
 * The user screen's menu: extend and set the validity, give points, the public
 * token link, the users-and-devices report (download, then view or browse it, and by mail), the
 * user's manager, points transactions and vendor branding; the entries each role sees.
 */
public class UserEditMenuTest extends UserScreensTestBase {

    @Test
    public void entriesFollowTheRoleAndThePrepaidState() throws Exception {
        signIn("admin", "admin123");
        // An admin opening the prepaid user sees eighteen entries, and Extend Validity is not
        // among them.
        assertEquals(18, visible(edit(9401)).size());
        assertTrue(!visible(edit(9401)).contains("Extend Validity"));

        signIn("prepaidmanager", "prepaid123");
        // A prepaid manager sees exactly these nine entries in this order. Of the roles checked
        // here, this is the only one given Extend Validity.
        assertEquals(Arrays.asList("Devices", "Geofences", "Notifications", "Drivers", "Commands", "Groups",
                "Calendars", "Attributes", "Extend Validity"), visible(edit(9401)));

        signIn("distributor", "dist123");
        assertEquals(Arrays.asList("Geofences", "Notifications", "Commands", "Calendars", "Attributes",
                "Points Transactions", "Users and Devices Report", "Email Users and Devices Report"), visible(edit(3)));

        signIn("manager", "manager123");
        assertTrue(!visible(edit(4)).contains("Extend Validity"));

        signIn("customer", "customer123");
        // A customer's menu shows no entry at all.
        assertEquals(0, visible(edit(4)).size());
    }

    @Test
    public void aPrepaidManagerExtendsTheValidityOfAPrepaidUser() throws Exception {
        signIn("prepaidmanager", "prepaid123");
        ERTH_UserActivity screen = edit(9401);
        // The expiry is captured first, so the wait below can detect the change and the gain can
        // be measured.
        long before = user(9401).getExpirationTime().getMillis();

        pick(screen, R.id.action_extend_expiration);
        dialogWith(R.id.extendValidity).findViewById(R.id.extendValidity).performClick();
        // The extension is sent only after the "Are you sure?" dialog is confirmed.
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);

        await(() -> user(9401).getExpirationTime().getMillis() > before);
        // Dividing the gained milliseconds by 86,400,000 gives whole days. For example,
        // 31,536,000,000 ms divided by 86,400,000 is 365.
        assertEquals(365, (user(9401).getExpirationTime().getMillis() - before) / 86_400_000L);
        // After the extension, user 9400 must hold 2 revival points.
        assertEquals(2, Store.num(server.store().get("users", 9400), "userRevivalPoints"));
        assertEquals("User updated successfully!", sweetDialog("Success").getContentText());
    }

    @Test
    public void setsTheValidityDate() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity screen = edit(9401);

        pick(screen, R.id.action_update_expiration);
        Dialog dialog = dialogWith(R.id.updateValidity);
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, so MARCH here is checked as 3 below by the one-based
        // getMonthOfYear.
        date.set(2031, Calendar.MARCH, 15);
        ((DatePickerEditText) dialog.findViewById(R.id.txtExpirationTime)).setDate(date);
        dialog.findViewById(R.id.updateValidity).performClick();
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);

        // The wait keys on the year, and the month is checked once the year has changed.
        await(() -> user(9401).getExpirationTime().getYear() == 2031);
        assertEquals(3, user(9401).getExpirationTime().getMonthOfYear());
    }

    @Test
    public void givesPoints() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity screen = edit(2);

        pick(screen, R.id.action_manager_points);
        Dialog dialog = dialogWith(R.id.txtUserMaidenPoints);
        ((EditText) dialog.findViewById(R.id.txtUserMaidenPoints)).setText("5");
        ((EditText) dialog.findViewById(R.id.txtRemarks)).setText("Festival offer");
        dialog.findViewById(R.id.btnUpdate).performClick();

        // After 5 points are given, user 2's maiden points must reach 25. The remark is stored on
        // the pointsTransactions row at index 3.
        await(() -> Store.num(server.store().get("users", 2), "userMaidenPoints") == 25);
        assertEquals("Festival offer", Store.str(Store.obj(
                server.store().table("pointsTransactions").get(3), "attributes"), "remarks"));
    }

    @Test
    public void theTokenDialogCopiesThePublicLink() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity screen = edit(4);

        pick(screen, R.id.action_generate_public_token);
        // The server generates the token, so its value is read from the store once a publicTokens
        // row exists. The snackbar is then matched against that value.
        await(() -> !server.store().table("publicTokens").isEmpty());
        String token = Store.str(server.store().table("publicTokens").get(0), "token");
        await(() -> findText(screen, "Token: " + token) != null);
        findText(screen, "Copy").performClick();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the app's current server URL, then the middleMan path, then the token
        // as accessToken.
        assertEquals(AppConstants.SERVER_URL + "middleMan/getDeviceInfo?accessToken=" + token,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void downloadsTheUsersAndDevicesReportThenOpensOrBrowsesIt() throws Exception {
        signIn("distributor", "dist123");
        ERTH_UserActivity screen = edit(3);
        // Reports storage as granted (0 is PackageManager.PERMISSION_GRANTED), so the screen does
        // not wait on a permission prompt.
        screen.onRequestPermissionsResult(100, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});

        pick(screen, R.id.action_generate_user_device_report);
        await(() -> findText(screen, "Downloading Complete") != null);
        findText(screen, "View").performClick();
        // View starts a chooser, and the intent it wraps is read from EXTRA_INTENT.
        Intent view = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is offered through the app's FileProvider authority. This relies on the base
        // starting the manifest providers with an empty root cache.
        assertTrue(view.getDataString().startsWith("content://com.millitrack.earthinfotech.gpstracker.provider/"));
        assertTrue(view.getDataString().contains("usersAndDevicesBasic-"));

        // A second download is used to reach the Browse action, which opens the file browser.
        pick(screen, R.id.action_generate_user_device_report);
        await(() -> findText(screen, "Browse") != null);
        findText(screen, "Browse").performClick();
        assertEquals(com.aditya.filebrowser.BasicFileBrowser.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void mailsTheUsersAndDevicesReport() throws Exception {
        // Gives user 3 an email address in the store before the screen loads the user.
        server.store().get("users", 3).addProperty("email", "manager@gpstracker.in");
        signIn("distributor", "dist123");
        ERTH_UserActivity screen = edit(3);

        pick(screen, R.id.action_mail_user_device_report);
        press(sweetDialog("Confirm Email Id?"), cn.pedant.SweetAlert.R.id.confirm_button);
        await(() -> server.store().table("mails").size() == 1);
        assertEquals("usersAndDevicesBasic", Store.str(server.store().table("mails").get(0), "report"));
        // Exactly one report request for user 3 reaches the server, and more query parameters
        // follow userId.
        assertEquals(1, requests("reports/usersAndDevicesBasic?userId=3&"));
    }

    @Test
    public void opensTheManagerTransactionsAndVendorBranding() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity screen = edit(4);
        pick(screen, R.id.action_user_manager);
        // The manager entry asks for confirmation. Its intent carries the manager, id 3, while the
        // transactions and branding intents carry the edited user, id 4.
        press(sweetDialog("View?"), cn.pedant.SweetAlert.R.id.confirm_button);
        Intent manager = started(screen);
        assertEquals(ERTH_UserShowActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(3L, dataOf(manager, User.class).getId());

        pick(screen, R.id.action_transactions);
        Intent transactions = started(screen);
        assertEquals(ERTH_PointsTransactionActivity.class.getName(), transactions.getComponent().getClassName());
        assertEquals(4L, dataOf(transactions, User.class).getId());
        pick(screen, R.id.action_vendor_details);
        Intent vendor = started(screen);
        assertEquals(ERTH_VendorProfileActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals(4L, dataOf(vendor, User.class).getId());
    }

    /** The shown text view (a snackbar's text or button) with exactly this text, or null. */
    private static View findText(ERTH_UserActivity screen, String text) {
        // Walks the whole decor view, so a snackbar's text and buttons are found even though they
        // are outside the screen's layout. isShown skips views that are hidden or whose ancestors
        // are hidden.
        return first(screen.getWindow().getDecorView(), view -> view instanceof TextView && view.isShown()
                && text.equals(((TextView) view).getText().toString()));
    }
}
