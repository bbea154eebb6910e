package in.norvano.android.gpstracker.mvp.model;

/**
 * Server-wide settings: registration and permission switches, map defaults and an announcement.
 * Tuning values for the app live in the attribute map under the keys below; AppConstants reads
 * them with a built-in fallback for each, so a server that sets none still works.
 */
public class Server extends ExtendedModel {

    /**
     * Map zoom level used when nothing else asks for one.
     */
    public static final String DEFAULT_MAP_ZOOM = "defaultMapZoom";
    /**
     * Longest report period allowed, in seconds.
     */
    public static final String REPORT_PERIOD_LIMIT = "report.periodLimit";
    /**
     * Seconds between live position requests: normally, after an error, and while the position
     * has not changed.
     */
    public static final String FETCH_LATEST_POSITION_INTERVAL = "fetchLatestPositionInterval";
    public static final String FETCH_LATEST_POSITION_INTERVAL_DURING_ERROR = "fetchLatestPositionIntervalDuringError";
    public static final String FETCH_LATEST_POSITION_INTERVAL_DURING_SAME_POSITION = "fetchLatestPositionIntervalDuringSamePosition";
    /**
     * Map timing values: seconds for the first two, milliseconds for the zoom delay.
     */
    public static final String MOVE_CAMERA_TO_LATEST_MINIMUM_THRESHOLD = "moveCameraToLatestMinimumThreshold";
    public static final String DEFAULT_MOVING_MAP_MARKER_ANIMATION_TIME = "defaultMovingMapMarkerAnimationTime";
    public static final String CHANGE_ZOOM_THRESHOLD_DELAY_TIME_DURING_PLAYBACK = "changeZoomThresholdDelayTimeDuringPlayback";
    public static final String RAPID_SPEED_DEFAULT_ZOOM = "rapidSpeedDefaultZoom";
    /**
     * These share their names with the per-user attributes of the same meaning, so a user value
     * overrides the server one under the same key (see ReportFormats).
     */
    public static final String DEVICE_INACTIVE_TIME = "deviceInactiveTime";
    public static final String DISTANCE_UNIT = "distanceUnit";
    public static final String SPEED_UNIT = "speedUnit";
    public static final String VOLUME_UNIT = "volumeUnit";

    private boolean registration;
    private boolean readonly;
    private boolean deviceReadonly;
    private String map;
    private String bingKey;
    private String mapUrl;
    private double latitude;
    private double longitude;
    private int zoom;
    private boolean twelveHourFormat;
    private boolean forceSettings;
    private String coordinateFormat;
    private boolean limitCommands;
    /**
     * Base64 text the dashboard decodes and shows once; null or empty for none.
     */
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public String getBingKey() {
        return bingKey;
    }

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public boolean getDeviceReadonly() {
        return deviceReadonly;
    }

    public boolean getForceSettings() {
        return forceSettings;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean getLimitCommands() {
        return limitCommands;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMap() {
        return map;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public boolean getRegistration() {
        return registration;
    }

    public boolean getTwelveHourFormat() {
        return twelveHourFormat;
    }

    public int getZoom() {
        return zoom;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBingKey(String bingKey) {
        this.bingKey = bingKey;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public void setForceSettings(boolean forceSettings) {
        this.forceSettings = forceSettings;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
