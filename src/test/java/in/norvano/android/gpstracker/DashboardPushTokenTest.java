/*
 * Checks push-token registration on launch. The test reads the token Firebase returns and launches
 * the dashboard. It then waits until user 4's token list in the store holds that token and the
 * saved app states record it as the FCM id. The second test relaunches with that id saved and
 * expects no updateFcmToken request.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.utils.AppPreferences;

import org.junit.Test;

import trackingserver.Store;

/**
 * On each state load the push token that Firebase hands out is registered for the user
 * (PUT users/{id}/updateFcmToken) unless the server has it already.
 */
public class DashboardPushTokenTest extends DashboardTestBase {

    @Test
    public void registersThePushTokenOnTheStateLoad() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        signIn("customer", "customer123");
        launch();

        await(() -> registered(token));
        await(() -> token.equals(AppPreferences.getAppStates().getFcmId()));
    }

    @Test
    public void aRegisteredTokenIsNotSentAgain() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        signIn("customer", "customer123");
        launch();
        await(() -> token.equals(AppPreferences.getAppStates().getFcmId()));
        // Drains the request log so the later count covers only the relaunch.
        requests("updateFcmToken");

        closeDashboard();
        launch();
        assertEquals(0, requests("updateFcmToken"));
        assertTrue(registered(token));
    }

    private boolean registered(String token) {
        // User 4 is the customer both tests sign in.
        for (JsonObject registration : server.store().fcmTokens(4)) {
            if (token.equals(Store.str(registration, "token"))) {
                return true;
            }
        }
        return false;
    }
}
