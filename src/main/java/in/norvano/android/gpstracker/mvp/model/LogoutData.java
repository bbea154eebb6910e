package in.norvano.android.gpstracker.mvp.model;

/**
 * Sent when signing out, so the server stops pushing notifications to this app's Firebase token.
 */
public class LogoutData {

    private String fcmToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
