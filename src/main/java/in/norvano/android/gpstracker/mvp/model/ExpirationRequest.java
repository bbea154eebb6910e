package in.norvano.android.gpstracker.mvp.model;

import oe.b_2;

/**
 * Request body that sets a new expiration time for one device and user.
 */
public class ExpirationRequest {

    private long deviceId;
    private long userId;
    private b_2 expirationTime;

    public long getDeviceId() {
        return deviceId;
    }

    public b_2 getExpirationTime() {
        return expirationTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpirationTime(b_2 expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
