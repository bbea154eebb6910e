/*
 * Describes one push registration as an app string, a token, a client platform type, a disabled
 * flag and a long time value. FcmDetails holds a list of these, and FcmTokenUpdateData pairs one
 * with an old token string. Until set, the disabled flag reads false and the time reads 0.
 */
package in.norvano.android.gpstracker.mvp.model;

public class FcmTokenData {
    private String app, token;
    private FCM_TOKEN_CLIENT_TYPE type;
    private boolean disabled;
    private long time;

    public String getApp() {
        return app;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public FCM_TOKEN_CLIENT_TYPE getType() {
        return type;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(FCM_TOKEN_CLIENT_TYPE type) {
        this.type = type;
    }
}
