/*
 * Pairs an FcmTokenData record with a separate old token string, so one object carries both the
 * new registration and the earlier token. Both fields stay null until set.
 */
package in.norvano.android.gpstracker.mvp.model;

public class FcmTokenUpdateData {
    private FcmTokenData fcmTokenData;
    private String oldToken;

    public FcmTokenData getFcmTokenData() {
        return fcmTokenData;
    }

    public String getOldToken() {
        return oldToken;
    }

    public void setFcmTokenData(FcmTokenData fcmTokenData) {
        this.fcmTokenData = fcmTokenData;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }
}
