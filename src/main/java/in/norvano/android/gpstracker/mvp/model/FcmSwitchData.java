/*
 * Pairs a push token with a flag saying whether it should be disabled; the flag defaults to false
 * and the token to null.
 */
package in.norvano.android.gpstracker.mvp.model;

public class FcmSwitchData {
    private boolean disable;
    private String token;

    public boolean getDisable() {
        return disable;
    }

    public String getToken() {
        return token;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
