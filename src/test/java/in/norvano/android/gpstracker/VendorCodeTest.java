/*
 * Tests for the launcher screen that takes a vendor code, run against a mock web server. enterCode
 * builds and sets up the activity, then types into the code view. Each test then checks which
 * screen was started next, the server URL kept in AppConstants and AppPreferences, the saved app
 * states and vendor details, and the requests the mock server recorded. The saved states written
 * through AppPreferences decide where a fresh launch goes, as savedStateForwardsAReturningUser
 * shows.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher: a vendor code picks the server host, is looked up there, and leads to Login.
 */
public class VendorCodeTest extends ServerTest {

    /** Types the code as the user does; the code view hands a full code to the screen. */
    static VendorCodeActivity enterCode(String code) {
        // setup() creates, starts and resumes the activity, so the code view exists before text is
        // typed into it.
        VendorCodeActivity activity = Robolectric.buildActivity(VendorCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.otp_view)).setText(code);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, and throws NullPointerException when
     * no screen was started, so call it only after a start is known.
     */
    static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void codeIsLookedUpOnItsServerAndItsVendorSaved() throws Exception {
        VendorCodeActivity activity = enterCode("12345");
        // The lookup finishes asynchronously; peek leaves the intent in place, so nextScreen can
        // still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ERTH_LoginActivity.class.getName(), nextScreen(activity));
        String url = "http://track1.example:" + server.port() + "/api/";
        assertEquals(url, AppConstants.SERVER_URL);
        assertEquals(url, AppPreferences.getServerUrl());
        assertEquals("Acme Logistics Tracking", AppPreferences.getVendorPublicDetails().getName());
        assertTrue(AppPreferences.getAppStates().isCodeDisplayed());
        // the lookup went to the host the code picked, although the API client was built before
        RecordedRequest lookup = server.web().takeRequest();
        // takeRequest waits until a request has been recorded; the code is sent as a query
        // parameter.
        assertEquals("/api/vendors/getVendorDetailsByCode?code=12345", lookup.getPath());
        assertEquals("track1.example:" + server.port(), lookup.getHeader("Host"));
    }

    /** A leading 0 picks the dev1 host; a code ending in 0000 needs no lookup. */
    @Test
    public void codeEndingIn0000GoesStraightToLogin() {
        // This check needs no await, because no lookup is made and the next screen is started at
        // once.
        VendorCodeActivity activity = enterCode("00000");

        assertEquals(ERTH_LoginActivity.class.getName(), nextScreen(activity));
        assertEquals("http://dev1.example:" + server.port() + "/api/", AppConstants.SERVER_URL);
        assertTrue(AppPreferences.getAppStates().isCodeDisplayed());
        assertNull(AppPreferences.getVendorPublicDetails().getName());
        // A request count of zero proves that no lookup was sent to either host.
        assertEquals(0, server.web().getRequestCount());
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        // The server does not know "99999"; the test waits until the latest dialog is a
        // SweetAlertDialog showing the server's message.
        VendorCodeActivity activity = enterCode("99999");
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Invalid vendor code".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));

        // After a failed lookup no screen is started, the code-displayed flag stays false and no
        // vendor name is saved.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppPreferences.getAppStates().isCodeDisplayed());
        assertNull(AppPreferences.getVendorPublicDetails().getName());
    }

    @Test
    public void validateWithoutACodeStaysOnTheScreen() {
        // An empty code does not go through the code view's hand-off; only the validate button is
        // tried, and it neither starts a screen nor sends a request.
        VendorCodeActivity activity = enterCode("");
        activity.findViewById(R.id.validate_button).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.web().getRequestCount());
    }

    @Test
    public void savedStateForwardsAReturningUser() {
        // The launch decision is made during setup() alone. If only codeDisplayed is set, the
        // screen forwards to Login; if loginDisplayed is set as well, it forwards to Splash.
        AppStates states = new AppStates();
        states.setCodeDisplayed(true);
        AppPreferences.saveAppStates(states);
        VendorCodeActivity codeShown = Robolectric.buildActivity(VendorCodeActivity.class).setup().get();
        assertEquals(ERTH_LoginActivity.class.getName(), nextScreen(codeShown));

        states.setLoginDisplayed(true);
        AppPreferences.saveAppStates(states);
        VendorCodeActivity signedIn = Robolectric.buildActivity(VendorCodeActivity.class).setup().get();
        assertEquals(ERTH_SplashActivity.class.getName(), nextScreen(signedIn));
    }
}
