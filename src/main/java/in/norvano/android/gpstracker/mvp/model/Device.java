/*
 * Models a tracked device: identity, contact and category text, status, model, expiry and update
 * times, linked geofence ids and its latest position id, alongside the attributes it inherits.
 * Expiry has two layers. One is the expirationTime field. The other is a pre-expiry that
 * setPreExpiryTime stores as formatted text under PRE_EXPIRY, and that
 * ExpiryUtils.getPreExpiryTime supplies when read. The string constants name attribute keys and
 * status values so callers share one spelling.
 */
package in.norvano.android.gpstracker.mvp.model;

import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ExpiryUtils;

import java.util.List;

import org.joda.time.DateTime;

public class Device extends GroupedModel {

    /**
     * Keys for values kept in the inherited attributes rather than in fields; DeviceCumPosition,
     * for one, reads DRIVER_NAME with getString.
     */
    public static final String COMMAND_ON_SPEED_THRESHOLD = "cmsSpeedThreshold";
    public static final String REMARKS = "remarks";
    public static final String APN = "apn";
    public static final String SIM = "sim";
    public static final String DRIVER_NAME = "driverName";

    public static final String USER_COMMAND_PERMISSION = "commandPermission";

    public static final String IDLE_DETECT_TIME = "idleDetectTime";
    public static final String OVERSTAY_DETECT_TIME = "overstayDetectTime";
    public static final String CREATE_UNDER_USER_ID = "createUnderUserId";
    public static final String FUEL_MILEAGE = "fuelMileage";
    public static final String SPEED_LIMIT = "speedLimit";
    /**
     * Parking mode status
     */
    public static final String PARKING_MODE = "parkingMode";
    /**
     * Status values. getStatus falls back to STATUS_OFFLINE, not STATUS_UNKNOWN, when no status
     * was set.
     */
    public static final String STATUS_UNKNOWN = "unknown";
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";
    private String contact;
    private String category;
    private String phone;
    private String status;
    private String uniqueId;
    private String model;
    private String name;
    private boolean disabled;
    /**
     * Has no initializer, so the list is null until it is set.
     */
    private List<Long> geofenceIds;
    private DateTime expirationTime;
    private DateTime lastUpdate;
    private long positionId;

    private boolean prepaid;

    private DateTime creationTime;

    /**
     * Returns what ExpiryUtils computes for this device, with no fallback to expirationTime;
     * getExpiryTimeIncludingPreExpiry adds that fallback.
     */
    public DateTime fetchPreExpiryTime() {
        return ExpiryUtils.getPreExpiryTime(this);
    }

    public String getCategory() {
        return category;
    }

    public String getContact() {
        return contact;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    /**
     * Returns the same field as isDisabled.
     */
    public boolean getDisabled() {
        return disabled;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    /**
     * A pre-expiry time, when present, takes precedence over expirationTime. The result is a new
     * DateTime copy, or null when neither is set.
     */
    public DateTime getExpiryTimeIncludingPreExpiry() {
        // Each non-null result is a new DateTime. With expirationTime set and no pre-expiry, the
        // caller gets an equal but separate instance.
        DateTime expTime = (EmptyUtils.isNotEmptyObject(expirationTime) ? new DateTime(expirationTime) : null);
        DateTime preExpiryTime = ExpiryUtils.getPreExpiryTime(this);
        expTime = (EmptyUtils.isNotEmptyObject(preExpiryTime) ? new DateTime(preExpiryTime) : expTime);
        return expTime;
    }

    public List<Long> getGeofenceIds() {
        return geofenceIds;
    }

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getPositionId() {
        return positionId;
    }

    public String getStatus() {
        // A null status is reported as offline, so this method never returns null.
        if (status == null) {
            return STATUS_OFFLINE;
        }
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreationTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGeofenceIds(List<Long> geofenceIds) {
        this.geofenceIds = geofenceIds;
    }

    public void setLastUpdate(DateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    /**
     * A timestamp that EmptyUtils treats as empty, or one that formats to blank text, removes the
     * key instead. A missing pre-expiry therefore clears any earlier one.
     */
    public void setPreExpiryTime(DateTime timestamp) {
        if (EmptyUtils.isNotEmptyObject(timestamp)) {
            String formattedTime = ExpiryUtils.formatDateTime(timestamp);
            if (EmptyUtils.isNotBlank(formattedTime)) {
                set(PRE_EXPIRY, formattedTime);
                // Returning here skips the removal below, which would otherwise delete the value
                // just stored.
                return;
            }
        }
        getAttributes().remove(PRE_EXPIRY);
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * The attribute key that setPreExpiryTime writes and removes.
     */
    public static final String PRE_EXPIRY = "preExpiry";

    public static final String FUEL_READING_ATTRIBUTE = "fuelReadings";
    public static final String DOCUMENT_EXPIRY_DETAILS_ATTRIBUTE = "documentExpiryDetails";

}
