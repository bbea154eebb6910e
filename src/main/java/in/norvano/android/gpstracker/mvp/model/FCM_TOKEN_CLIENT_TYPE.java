/*
 * Names the client platform a push token belongs to: Android or iOS.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum FCM_TOKEN_CLIENT_TYPE {
    ANDROID, IOS
}
