/*
 * Drives the login activity against the test server. launch builds a fresh resumed activity, and
 * signIn fills both fields and clicks login. Tests then check the next started activity, what
 * AppPreferences saved and what the mock web server recorded. A wrong password or an empty field
 * must leave no token and open no next screen. The server label field rewrites the host that
 * requests go to, and clearing the vendor code resets the saved state.
 */
package in.norvano.android.gpstracker;

import static in.norvano.android.gpstracker.VendorCodeTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in: the form is validated, POST session signs in, and the user and state are saved.
 */
public class LoginTest extends ServerTest {

    /**
     * Static so other tests can reuse it; returning the activity lets a call chain onto launch().
     */
    static ERTH_LoginActivity signIn(ERTH_LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.txtUserName)).setText(username);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    static ERTH_LoginActivity launch() {
        return Robolectric.buildActivity(ERTH_LoginActivity.class).setup().get();
    }

    @Test
    public void signInSavesTheUserAndOpensTheDashboard() throws Exception {
        ERTH_LoginActivity activity = signIn(launch(), "admin", "admin123");
        // The sign-in request is asynchronous; the dashboard is queued only after the response
        // arrives.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ERTH_DashboardActivity.class.getName(), nextScreen(activity));
        User user = AppPreferences.getUser();
        assertEquals("Asha Admin", user.getName());
        assertEquals("tok-admin", user.getToken());
        assertTrue(AppPreferences.getAppStates().isLoginDisplayed());
        // takeRequest returns the first recorded request, here the login POST.
        RecordedRequest login = server.web().takeRequest();
        assertEquals("POST", login.getMethod());
        assertTrue(login.getPath().startsWith("/api/session?app="));
        // The credentials go as a form-encoded body, not in the query.
        assertEquals("username=admin&password=admin123", login.getBody().readUtf8());
    }

    @Test
    public void wrongPasswordShowsTheServers401Text() throws Exception {
        ERTH_LoginActivity activity = signIn(launch(), "admin", "wrong-pass");
        // The alert's text must equal the server's 401 message.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Wrong username or password".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppPreferences.getUser().getToken());
        assertFalse(AppPreferences.getAppStates().isLoginDisplayed());
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsMessage() {
        ERTH_LoginActivity activity = signIn(launch(), "", "admin123");

        EditText username = activity.findViewById(R.id.txtUserName);
        assertEquals("Please enter your username", username.getError().toString());
        // The field check refuses before any request goes out.
        assertEquals(0, server.web().getRequestCount());
    }

    @Test
    public void theServerLabelRewritesTheServerUrl() throws Exception {
        ERTH_LoginActivity activity = launch();
        EditText label = activity.findViewById(R.id.txtServerUrl);
        assertEquals("gps", label.getText().toString());
        // The label is the host's first part: "track2" becomes track2.example on the test server's
        // port.
        label.setText("track2");
        signIn(activity, "manager", "manager123");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        String url = "http://track2.example:" + server.port() + "/api/";
        assertEquals(url, AppConstants.SERVER_URL);
        assertEquals(url, AppPreferences.getServerUrl());
        // The Host header shows the request really went to the rewritten host.
        assertEquals("track2.example:" + server.port(), server.web().takeRequest().getHeader("Host"));
    }

    @Test
    public void clearVendorCodeWipesTheSavedStateAndReturnsToTheCodeScreen() {
        VendorPublicDetails vendor = new VendorPublicDetails();
        vendor.setCode("12345");
        vendor.setName("Acme Logistics Tracking");
        // A saved vendor and codeDisplayed set before launch make the screen show the clear-code
        // control.
        AppPreferences.saveVendorPublicDetails(vendor);
        AppStates states = new AppStates();
        states.setCodeDisplayed(true);
        AppPreferences.saveAppStates(states);
        ERTH_LoginActivity activity = launch();

        View clear = activity.findViewById(R.id.clearVendorCode);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();

        assertEquals(VendorCodeActivity.class.getName(), nextScreen(activity));
        assertNull(AppPreferences.getVendorPublicDetails().getName());
        assertFalse(AppPreferences.getAppStates().isCodeDisplayed());
        // The server URL falls back to the default gps host, with no port.
        assertEquals("http://gps.example/api/", AppPreferences.getServerUrl());
    }
}
