/*
 * Holds one user's account, display and quota data on top of ExtendedModel, as plain fields with
 * getters and setters. No setter validates or derives anything, so values read back exactly as
 * stored. Until set, numbers are 0, booleans false and objects null. The only computed read is
 * getZoom with a fallback.
 */
package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class User extends ExtendedModel {
    /**
     * Attribute key strings are kept as constants so callers share one spelling; nothing in this
     * class reads them itself. Most are dotted, grouped by prefixes such as ui. and fuel.
     */
    public static final String FCM_DETAILS = "fcmDetails";
    public static final String FCM_TOKEN = "fcm.token";
    public static final String PROFILE_IMAGE_NAME = "profile.image.name";
    public static final String PROFILE_IMAGE_LINK = "profile.image.link";
    public static final String TRACKING_ONLY = "ui.trackingOnly";
    public static final String DEVICE_NAME_PERMISSION = "ui.deviceName";
    public static final String DISABLE_REPORT = "ui.disableReport";
    public static final String DISABLE_DEVICE_DOCUMENTS_EDITING = "ui.restrictDeviceDocuments";
    public static final String FUEL_STATIC_READING_PERMISSIONS = "fuel.staticReadingsPermissions";
    public static final String REPORT_SHOW_NETWORK_STATUS = "report.showNetworkStatus";
    /**
     * The last three keys are short codes rather than dotted paths, so any lookup must use these
     * exact strings.
     */
    public static final String MANAGER_SPLASH_LINK = "msl";
    public static final String MANAGER_BANNER_LINK = "mbl";
    public static final String MANAGER_LOGO_LINK = "mgl";

    private String name;
    private String login;
    private String email;
    private String phone;
    /**
     * readonly here and deviceReadonly below are separate flags; setting one never changes the
     * other.
     */
    private boolean readonly;
    private boolean administrator;
    private String map;
    /**
     * Latitude, longitude and zoom start at 0 when never set, so these fields alone cannot tell a
     * real 0 from a missing value.
     */
    private double latitude;
    private double longitude;
    private int zoom;
    private boolean twelveHourFormat;
    private boolean disabled;
    /**
     * Expiration and creation time use type DateTime here, while the report class uses java.util.Date
     * for the same ideas.
     */
    private DateTime expirationTime;
    /**
     * Limits are int while the four point counters further down are long, so copying a point count
     * into a limit needs an explicit narrowing cast.
     */
    private int deviceLimit;
    private boolean limitCommands;
    private boolean deviceReadonly;
    private boolean prepaid;
    private String username;
    /**
     * Password and token are plain strings, kept as set and returned unchanged by their getters.
     */
    private String password;
    private String coordinateFormat;
    private String token;
    private boolean distributor;
    private int userLimit;
    private DateTime creationTime;
    private long userRevivalPoints;
    private long userMaidenPoints;
    private long deviceRevivalPoints;
    private long deviceMaidenPoints;

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public String getEmail() {
        return email;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogin() {
        return login;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMap() {
        return map;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the raw stored zoom, including 0 or a negative value.
     */
    public int getZoom() {
        return zoom;
    }

    /**
     * Falls back when zoom is not positive. With zoom 0 and defaultValue 12 it returns 12, and
     * with zoom 5 it returns 5. A negative zoom such as -3 also yields the default.
     */
    public int getZoom(int defaultValue) {
        return zoom > 0 ? zoom : defaultValue;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public boolean isDeviceReadonly() {
        return deviceReadonly;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isDistributor() {
        return distributor;
    }

    public boolean isLimitCommands() {
        return limitCommands;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public boolean isTwelveHourFormat() {
        return twelveHourFormat;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    /**
     * Stores the reference passed in; Joda-Time DateTime is immutable, so sharing it with the
     * caller cannot change this user's value later.
     */
    public void setCreationTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    /**
     * Any long is accepted, negative values included.
     */
    public void setDeviceMaidenPoints(long deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public void setDeviceRevivalPoints(long deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDistributor(boolean distributor) {
        this.distributor = distributor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    /**
     * No check ties userLimit or deviceLimit to any count of existing users or devices.
     */
    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public void setUserMaidenPoints(long userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public void setUserRevivalPoints(long userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Accepts any int, including 0 or negatives, which getZoom(int) later treats as unset.
     */
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
