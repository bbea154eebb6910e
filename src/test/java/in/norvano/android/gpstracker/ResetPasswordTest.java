/*
 * Changes a user's own password and checks its rules. signedIn() stores a user and app states as
 * after sign-in. fromSettings() takes the intent behind the Settings "reset_password" preference.
 * change() opens the reset screen, fills the three fields and presses update. A valid change sends
 * a single PUT, updates the stored password and clears the saved token, then Login opens. A short
 * or mismatched new password shows an error and sends nothing.
 */
package in.norvano.android.gpstracker;

import static in.norvano.android.gpstracker.VendorCodeTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.EditText;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * Changing one's own password from Settings: checked, sent, and then the session ends.
 */
public class ResetPasswordTest extends ServerTest {

    /** Saves a signed-in user as Login leaves it. */
    static void signedIn(String userJson) {
        // The JSON is parsed with the app's own Gson, so its fields match the saved User.
        AppPreferences.saveUser(AppPreferences.createGson().fromJson(userJson, User.class));
        // Marks the code and login screens as already shown.
        AppStates states = new AppStates();
        states.setCodeDisplayed(true);
        states.setLoginDisplayed(true);
        AppPreferences.saveAppStates(states);
    }

    static ERTH_ResetPasswordActivity change(Intent intent, String current, String next, String confirm) {
        // setup() runs the activity through create, start and resume before the fields are filled.
        ERTH_ResetPasswordActivity activity = Robolectric.buildActivity(ERTH_ResetPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(current);
        ((EditText) activity.findViewById(R.id.txtNewPassword)).setText(next);
        ((EditText) activity.findViewById(R.id.txtConfirmPassword)).setText(confirm);
        // Validation runs on this click; the request, if any, goes out afterwards.
        activity.findViewById(R.id.btnUpdate).performClick();
        return activity;
    }

    static Intent fromSettings() {
        ERTH_SettingsActivity settings = Robolectric.buildActivity(ERTH_SettingsActivity.class).setup().get();
        // Runs the queued work so the preference fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference("reset_password").getIntent();
    }

    @Test
    public void changedFromSettingsThenTheSessionEnds() throws Exception {
        signedIn("{\"id\":3,\"name\":\"Mona Manager\",\"username\":\"manager\",\"token\":\"tok-manager\"}");
        Intent intent = fromSettings();
        assertEquals(ERTH_ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ERTH_ResetPasswordActivity activity = change(intent, "manager123", "newpass1", "newpass1");
        // Login starts only after the server answers, so the test waits for it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ERTH_LoginActivity.class.getName(), nextScreen(activity));
        assertEquals("newpass1", Store.str(server.store().userByLogin("manager"), "password"));
        // The PUT is the first request the server recorded.
        RecordedRequest put = server.web().takeRequest();
        assertEquals("PUT /api/users/3/resetOwnPassword HTTP/1.1", put.getRequestLine());
        // The body sends the current password and then the new one.
        assertEquals("{\"password\":\"manager123\",\"newPassword\":\"newpass1\"}", put.getBody().readUtf8());
        // The session ends by clearing the saved token.
        assertNull(AppPreferences.getUser().getToken());
    }

    @Test
    public void aShortOrUnmatchedNewPasswordIsNotSent() {
        signedIn("{\"id\":3,\"name\":\"Mona Manager\",\"username\":\"manager\",\"token\":\"tok-manager\"}");

        // "abc" has three characters and is refused with an error on the new-password field.
        ERTH_ResetPasswordActivity tooShort = change(new Intent(), "manager123", "abc", "abc");
        EditText newPassword = tooShort.findViewById(R.id.txtNewPassword);
        assertEquals("Invalid password", newPassword.getError().toString());

        // Passwords of valid length that differ are refused with a toast.
        change(new Intent(), "manager123", "newpass1", "newpass2");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Password don't match!"));
        // Neither attempt reached the server.
        assertEquals(0, server.web().getRequestCount());
    }
}
