/*
 * Covers the dialogs the dashboard raises on launch from seeded server data: the update prompt
 * driven by the appInfo row, the device-expiry alert and the low-points alert. Each test edits the
 * store before signIn and launch so the first load sees the change. It then waits for the
 * SweetAlertDialog by title, presses a button and checks the activity started or the activity's
 * finishing state. appInfo gives the first row of the appInfo table, and its properties are
 * changed in place.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.utils.AppPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pedant.SweetAlert.SweetAlertDialog;
import trackingserver.Store;

/**
 * The prompts: app update (GET android/updateInfo; the store link or the download, as the
 * type says), the device-expiry alert (view the devices; call) and low points.
 */
public class DashboardPromptsTest extends DashboardTestBase {

    /**
     * The SweetAlert confirm button id, pressed in three tests here.
     */
    private static final int CONFIRM = cn.pedant.SweetAlert.R.id.confirm_button;

    @Test
    public void updateOpensTheStoreLink() throws Exception {
        // uri_current is set to this app's own package, so the prompt updates this app, and the
        // store link is built from the package.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        appInfo().addProperty("uri_current", app);
        // The test counts on this current version code being enough to raise the update prompt.
        appInfo().addProperty("version_code_current", 50601600);
        signIn("customer", "customer123");
        launch();

        press(sweetDialog("Update app"), CONFIRM);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app, store.getDataString());
    }

    @Test
    public void anUpToDateAppIsNotPrompted() throws Exception {
        signIn("customer", "customer123");
        launch();

        // Waits for exactly one updateInfo request, then settles so its answer is handled before
        // the dialogs are scanned; without this the absence check could pass before a prompt had
        // time to show.
        awaitRequests("android/updateInfo", 1);
        settle();
        // Every shown dialog is checked, so any SweetAlertDialog titled Update app fails the test.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof SweetAlertDialog)
                    || !"Update app".equals(((SweetAlertDialog) dialog).getTitleText()));
        }
    }

    @Test
    public void directUpdateDownloadsAndOpensTheApk() throws Exception {
        JsonObject info = appInfo();
        info.addProperty("uri_current", RuntimeEnvironment.getApplication().getPackageName());
        // The ANDROID_DIRECT type makes the update a download from link instead of a store page.
        info.addProperty("type", "ANDROID_DIRECT");
        info.addProperty("version_code_min", 50601600);
        // replaceFirst drops the trailing /api/ from the base URL, so the link points at the
        // server root, where putMedia serves the bytes.
        info.addProperty("link", server.baseUrl().replaceFirst("/api/$", "") + "/media/app/tracker.apk");
        server.store().putMedia("/media/app/tracker.apk", "APK".getBytes(StandardCharsets.UTF_8));
        signIn("customer", "customer123");
        launch();

        press(sweetDialog("Update app"), CONFIRM);
        // The start comes only after the download, so it is awaited before being popped.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent carries the view intent in EXTRA_INTENT, as a chooser does; that
        // inner intent must view a path ending in .apk.
        Intent open = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith(".apk"));
    }

    @Test
    public void anotherAppMustBeInstalled() throws Exception {
        // A uri_current naming another package means a different app must be installed; cancelling
        // that prompt finishes the dashboard.
        appInfo().addProperty("uri_current", "com.example.other");
        signIn("customer", "customer123");
        launch();

        SweetAlertDialog prompt = sweetDialog("New App available");
        assertEquals("Please install new app as this app is outdated.", prompt.getContentText());
        press(prompt, cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiryAlertViewsTheDevicesOrCalls() throws Exception {
        // Device 1 is set to expire 3 × 86,400,000 ms = 259,200,000 ms from now, which the test
        // expects to count as expiring soon.
        server.store().get("devices", 1).addProperty("expirationTime", Store.iso(Store.now() + 3 * 86_400_000L));
        signIn("customer", "customer123");
        launch();

        SweetAlertDialog alert = sweetDialog("Device Expiry Alert!");
        assertEquals("Devices Expiring soon : 1", alert.getContentText());
        press(alert, CONFIRM);
        Intent devices = nextStarted();
        assertEquals("in.norvano.android.gpstracker.ERTH_DeviceExpiredOrToExpireActivity", targetOf(devices));
        // The data extra is a JSON list of device ids; Gson reads untyped numbers as doubles, so
        // id 1 arrives as 1.0.
        List<?> ids = AppPreferences.createGson().fromJson(devices.getStringExtra("data"), List.class);
        assertEquals(Arrays.asList(1.0), ids);

        // A second launch raises the alert again so that its neutral button can be tried.
        closeDashboard();
        launch();
        press(sweetDialog("Device Expiry Alert!"), cn.pedant.SweetAlert.R.id.neutral_button);
        // The expected number is fetched from the server with the customer's token, so the dial
        // URI is compared with live data.
        String number = getText("users/4/supportNumber", "tok-customer");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void lowPointsAreAlerted() throws Exception {
        // Setting five new-device points triggers the alert, and the message repeats that count.
        server.store().get("users", 2).addProperty("deviceMaidenPoints", 5);
        signIn("distributor", "dist123");
        launch();

        assertEquals("You have left only 5 New Device Points", sweetDialog("Low Points Alert").getContentText());
    }

    private JsonObject appInfo() {
        return server.store().table("appInfo").get(0);
    }
}
