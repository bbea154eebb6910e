/*
 * Carries a device id and a user id as one request object; both are primitive longs, so unset
 * fields read as 0.
 */
package in.norvano.android.gpstracker.mvp.model;

public class ExpirationExtendRequest {

    private long deviceId;
    private long userId;

    public long getDeviceId() {
        return deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
