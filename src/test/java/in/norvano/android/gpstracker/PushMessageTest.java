/*
 * Starts the Firebase receiver service as the platform would and checks what it posts or sends. A
 * message intent yields a notification, whose channel and tap intent are checked. A new-token
 * intent is saved in the app states and registered on the server, but only when a user is signed
 * in. push() builds the intent from key/value pairs and returns the first notification posted. A
 * test that pushes twice must therefore cancel in between.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.fcm.AppFcmReceiverData;
import in.norvano.android.gpstracker.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import trackingserver.Store;

/**
 * The push service as Firebase starts it (the manifest's MESSAGING_EVENT service):
 * a message is shown on the channel it names, a tap opens Login; a new token is sent to the server
 * for the signed-in user only.
 */
public class PushMessageTest extends DashboardTestBase {

    private static void deliver(Intent intent) {
        // create() then startCommand() hands the intent to onStartCommand, and the service routes
        // it by its action.
        Robolectric.buildService(AppFcmReceiverData.class, intent).create().startCommand(0, 1);
    }

    private static Notification push(String... extras) {
        Intent intent = new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("from", "sender");
        // Extras come as pairs: the key at an even index and its value next.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        deliver(intent);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first notification posted; get(0) throws if nothing was shown.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void showsAPushMessageThatOpensLogin() {
        // The gcm.notification.* extras are what Firebase reads as title, body and sound. Sound
        // "sos" puts the message on the "sos" channel.
        Notification shown = push("gcm.notification.title", "SOS", "gcm.notification.body", "KA01 pressed SOS",
                "gcm.notification.sound", "sos");

        assertEquals("sos", shown.getChannelId());
        assertEquals("KA01 pressed SOS", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ERTH_LoginActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void theMessageGoesOnTheChannelItNamesElseOnTheDefault() {
        assertEquals("geofenceenter", push("gcm.notification.title", "Entered",
                "android_channel_id", "geofenceenter").getChannelId());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the first message so the next push() returns the new one.
        manager.cancelAll();
        assertEquals("default", push("gcm.notification.title", "Hello").getChannelId());
        // The default channel plays the app's raw tracker sound.
        assertTrue(manager.getNotificationChannel("default").getSound().toString().endsWith("raw/tracker"));
    }

    @Test
    public void sendsANewTokenForTheSignedInUser() throws Exception {
        signIn("customer", "customer123");
        deliver(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "tok-fresh"));

        await(() -> "tok-fresh".equals(AppPreferences.getAppStates().getFcmId()));
        boolean stored = false;
        // User 4 is the signed-in customer. Any one of their registrations may hold the new token.
        for (JsonObject registration : server.store().fcmTokens(4)) {
            stored |= "tok-fresh".equals(Store.str(registration, "token"));
        }
        assertTrue(stored);
    }

    @Test
    public void noTokenIsSentWithoutASignedInUser() throws Exception {
        deliver(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "tok-fresh"));
        // Lets pending work finish, so a request made late would still be counted.
        settle();

        assertEquals(0, server.web().getRequestCount());
    }
}
