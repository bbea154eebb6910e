/*
 * Holds a few app-wide boolean flags and the fcmId string as a plain mutable bean with no logic.
 * Every flag starts false and fcmId starts null until a setter runs. Nothing here saves or
 * restores the values, so the owner of the instance decides when they are persisted.
 */
package in.norvano.android.gpstracker.mvp.model.utils;

public class AppStates {
    private String fcmId;
    private boolean codeDisplayed;
    private boolean loginDisplayed;
    private boolean autoStartPermissionHandled;

    public boolean isFcmDisabled() {
        return fcmDisabled;
    }

    public void setFcmDisabled(boolean fcmDisabled) {
        this.fcmDisabled = fcmDisabled;
    }

    /**
     * Declared below its accessors; field order has no effect, and it defaults to false like the
     * other flags.
     */
    private boolean fcmDisabled;

    public boolean isAutoStartPermissionHandled() {
        return autoStartPermissionHandled;
    }

    public void setAutoStartPermissionHandled(boolean autoStartPermissionHandled) {
        this.autoStartPermissionHandled = autoStartPermissionHandled;
    }

    public boolean isLoginDisplayed() {
        return loginDisplayed;
    }

    public void setLoginDisplayed(boolean loginDisplayed) {
        this.loginDisplayed = loginDisplayed;
    }

    public boolean isCodeDisplayed() {
        return codeDisplayed;
    }

    public void setCodeDisplayed(boolean codeDisplayed) {
        this.codeDisplayed = codeDisplayed;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

}
