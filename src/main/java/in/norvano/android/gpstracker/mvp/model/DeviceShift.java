/*
 * Carries a device's id, unique id and name together with three user ids and two java.util.Date
 * times, alongside ExtendedModel. It has no logic; every field is read and written directly.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.Date;

public class DeviceShift extends ExtendedModel {
    private long oldUserId;
    private long newUserId;
    private long deviceId;
    private String deviceUniqueId;
    private String deviceName;
    /**
     * Separate from oldUserId and newUserId; nothing here ties it to either.
     */
    private long userId;
    /**
     * java.util.Date is used here, unlike the DateTime timestamps on Device.
     */
    private Date transactionTime;
    /**
     * Null until set. The long ids default to zero instead, so an unset id cannot be told apart
     * from id 0.
     */
    private Date deviceExpirationTime;

    public Date getDeviceExpirationTime() {
        return deviceExpirationTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public long getNewUserId() {
        return newUserId;
    }

    public long getOldUserId() {
        return oldUserId;
    }

    public Date getTransactionTime() {
        return transactionTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceExpirationTime(Date deviceExpirationTime) {
        this.deviceExpirationTime = deviceExpirationTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setNewUserId(long newUserId) {
        this.newUserId = newUserId;
    }

    public void setOldUserId(long oldUserId) {
        this.oldUserId = oldUserId;
    }

    public void setTransactionTime(Date transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
