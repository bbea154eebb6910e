/*
 * Carries a device id, a user id and a Joda DateTime expiry as one request object. The ids read as
 * 0 and the expiry as null until they are set.
 */
package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class ExpirationRequest {

    private long deviceId;
    private long userId;
    private DateTime expirationTime;

    public long getDeviceId() {
        return deviceId;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
