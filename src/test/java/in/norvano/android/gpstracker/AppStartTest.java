package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.millitrack.earthinfotech.gpstracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as Android starts it: the Application's onCreate, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBuildsItsGraphAndChannels() {
        ERTH_GPSTrackerApplication app = (ERTH_GPSTrackerApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent().getApiService());
        assertNotNull(app.getAppComponent().getDatabase());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(16, notifications.getNotificationChannels().size());
        assertTrue(notifications.getNotificationChannel("sos").getSound().toString().endsWith("raw/sos"));
    }

    @Test
    public void launcherShowsCodeFieldAndButton() {
        VendorCodeActivity activity = Robolectric.setupActivity(VendorCodeActivity.class);
        assertTrue(activity.findViewById(R.id.otp_view) instanceof EditText);
        Button validate = activity.findViewById(R.id.validate_button);
        assertEquals("Validate", validate.getText().toString());
    }
}
