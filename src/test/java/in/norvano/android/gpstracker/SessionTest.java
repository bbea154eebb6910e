/*
 * Drives the sign-in and password-change screens against the local tracking server and inspects
 * the password-change request that follows sign-in. The first case checks that this request
 * carries the sign-in token in the x-auth-token header and a Host header built from the text typed
 * into the server field. The second case starts from a stored user whose token the server rejects.
 * It checks that the 401 clears the token, resets the login-displayed state, shows the expiry
 * alert and returns to login, and that the stored password is unchanged.
 */
package in.norvano.android.gpstracker;

import static in.norvano.android.gpstracker.VendorCodeTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.utils.AppPreferences;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session: later calls carry the signed-in user's token to the last server URL, and a 401
 * on any of them ends the session.
 */
public class SessionTest extends ServerTest {

    @Test
    public void laterCallsCarryTheSignedInUsersTokenToTheLastServerUrl() throws Exception {
        ERTH_LoginActivity login = LoginTest.launch();
        ((EditText) login.findViewById(R.id.txtServerUrl)).setText("track5");
        LoginTest.signIn(login, "manager", "manager123");
        // A started activity is the sign that sign-in has finished, so the token is read only
        // after it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        String token = AppPreferences.getUser().getToken();
        // Takes the sign-in request off the server's queue, so that the next takeRequest returns
        // the password-change call.
        server.web().takeRequest();

        ERTH_ResetPasswordActivity next = ResetPasswordTest.change(new Intent(), "manager123", "newpass1", "newpass1");
        await(() -> shadowOf(next).peekNextStartedActivity() != null);

        RecordedRequest call = server.web().takeRequest();
        assertEquals("tok-manager", token);
        assertEquals(token, call.getHeader("x-auth-token"));
        // The expected Host joins a name formed from the typed text with the local server's port,
        // which shows the call went to the last server URL.
        assertEquals("track5.example:" + server.port(), call.getHeader("Host"));
    }

    @Test
    public void a401OnALaterCallEndsTheSession() throws Exception {
        ResetPasswordTest.signedIn("{\"id\":3,\"name\":\"Mona Manager\",\"token\":\"tok-revoked\"}");

        ERTH_ResetPasswordActivity activity = ResetPasswordTest.change(new Intent(), "manager123", "newpass1", "newpass1");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ERTH_LoginActivity.class.getName(), nextScreen(activity));
        assertNull(AppPreferences.getUser().getToken());
        assertFalse(AppPreferences.getAppStates().isLoginDisplayed());
        assertEquals("Session expired or not signed in; please sign in again",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The rejected call must leave the stored password as it was.
        assertEquals("manager123", trackingserver.Store.str(server.store().userByLogin("manager"), "password"));
    }
}
