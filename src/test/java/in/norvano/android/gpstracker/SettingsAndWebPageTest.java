/*
 * Opens the settings screen and the web page screen under Robolectric. The settings case reads the
 * version summary from the preference fragment. It picks the dark theme and checks
 * AppCompatDelegate once the activity has paused. The web case passes a page address under "data"
 * and reads back the URL and extra headers the WebView loaded.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.millitrack.earthinfotech.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen shows the app's version and applies the chosen theme on leaving;
 * the web page screen loads the address it is given under "data".
 */
public class SettingsAndWebPageTest extends ServerTest {

    /**
     * The default night mode is static and outlives a test, so the dark mode set below is reset
     * after each test.
     */
    @After
    public void followTheSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void showsTheVersionAndAppliesTheChosenTheme() {
        ActivityController<ERTH_SettingsActivity> controller = Robolectric.buildActivity(ERTH_SettingsActivity.class).setup();
        // Idling the main looper runs pending main-thread work, so the preference fragment is
        // attached before it is looked up under android.R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals("App Version: 5.6.1599.3c258a7a", fragment.findPreference("app_version").getSummary().toString());

        ((ListPreference) fragment.findPreference("app_theme")).setValue("dark");
        // The night mode is checked only after pause, because the screen applies the chosen theme
        // when it is left.
        controller.pause();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void loadsTheGivenPage() {
        // Builds a page address on the same local server by replacing the /api/ segment of the
        // base URL with a share path.
        String page = server.baseUrl().replace("/api/", "/share/abc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ERTH_WebBrowserActivity.class).putExtra("data", page);
        WebView webView = Robolectric.buildActivity(ERTH_WebBrowserActivity.class, intent).setup().get()
                .findViewById(R.id.webview);

        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The WebView is given an X-Requested-With header whose value is empty.
        assertEquals("", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Requested-With"));
    }
}
