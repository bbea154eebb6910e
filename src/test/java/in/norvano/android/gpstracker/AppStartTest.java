/*
 * Uses the Application that Robolectric builds from the manifest before the test. It checks that
 * onCreate produced the component graph's API service and database, set the server URL, and
 * registered the notification channels, including the sos channel's sound.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import in.norvano.android.gpstracker.mvp.model.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as Android starts it: the Application's onCreate builds the graph, reads the
 * server URL setting and creates the notification channels.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBuildsItsGraphAndChannels() {
        ERTH_GPSTrackerApplication app = (ERTH_GPSTrackerApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent().getApiService());
        assertNotNull(app.getAppComponent().getDatabase());
        // Compares the exact string, trailing slash included, that onCreate stored from the
        // setting.
        assertEquals("http://gps.example/api/", AppConstants.SERVER_URL);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The count is exact, so adding or removing a channel in onCreate breaks this assertion.
        assertEquals(16, notifications.getNotificationChannels().size());
        // The sos channel plays the app's raw sos resource, not the default sound.
        assertTrue(notifications.getNotificationChannel("sos").getSound().toString().endsWith("raw/sos"));
    }
}
