/*
 * Holds one device's report fields as plain values: each setter stores its argument unchanged and
 * each getter returns it, with no checks, conversions or derived values. Fields never set stay
 * null, except deviceDisabled, which stays false.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.Date;

/**
 * Flat report row with one device's basic fields, the device half of UserAndDeviceBaseReport.
 * No screen reads its fields yet; the list only reaches the views.
 */
public class DeviceBaseReport {

    private String deviceUniqueId;
    private String deviceName;
    private String deviceModel;
    private String deviceCategory;
    /**
     * Dates are java.util.Date, as in UserAndDeviceBaseReport.
     */
    private Date deviceExpirationTime;
    private String deviceContact;
    private String devicePhone;
    private Date deviceCreationTime;
    /**
     * A primitive, so an unset row reads as not disabled rather than as unknown.
     */
    private boolean deviceDisabled;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceContact() {
        return deviceContact;
    }

    public Date getDeviceCreationTime() {
        return deviceCreationTime;
    }

    public boolean getDeviceDisabled() {
        return deviceDisabled;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing the returned object changes
     * this row too.
     */
    public Date getDeviceExpirationTime() {
        return deviceExpirationTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceContact(String deviceContact) {
        this.deviceContact = deviceContact;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it show through this
     * row.
     */
    public void setDeviceCreationTime(Date deviceCreationTime) {
        this.deviceCreationTime = deviceCreationTime;
    }

    public void setDeviceDisabled(boolean deviceDisabled) {
        this.deviceDisabled = deviceDisabled;
    }

    /**
     * Keeps the caller's Date object, as setDeviceCreationTime does.
     */
    public void setDeviceExpirationTime(Date deviceExpirationTime) {
        this.deviceExpirationTime = deviceExpirationTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }
}
