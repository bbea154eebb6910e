/*
 * Carries three ids: a device, its previous user and its new user. All are zero until set, and
 * nothing here checks how they relate.
 */
package in.norvano.android.gpstracker.mvp.model;

public class ChangeDeviceOwner {
    private long deviceId;
    private long newUserId;
    private long oldUserId;

    public long getDeviceId() {
        return deviceId;
    }

    public long getNewUserId() {
        return newUserId;
    }

    public long getOldUserId() {
        return oldUserId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewUserId(long newUserId) {
        this.newUserId = newUserId;
    }

    public void setOldUserId(long oldUserId) {
        this.oldUserId = oldUserId;
    }
}
