/*
 * Holds app-wide static settings: the current Server, a model-port list and the server URL, each
 * set from outside. Each getter checks whether the server's attributes hold a key and returns that
 * value, otherwise a fixed default. With no server set, every lookup falls back. Some values are
 * multiplied by 1000 before being returned. The URL must be set before the privacy or terms
 * getters fall back to it.
 */
package in.norvano.android.gpstracker.mvp.model;

import com.millitrack.earthinfotech.gpstracker.BuildConfig;

import java.util.List;

public class AppConstants {

    /**
     * Public, and also written by setServer; a null server makes every lookup use its default.
     */
    public static Server server;

    /**
     * Only stored and returned here; no getter in this class reads it.
     */
    private static List<ModelWithPort> modelWithPortList;
    /**
     * For the URL getters' fallback this must contain "api/". Otherwise indexOf returns -1 and
     * substring throws.
     */
    public static String SERVER_URL;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        AppConstants.server = server;
    }

    public static List<ModelWithPort> getModelWithPortList() {
        return modelWithPortList;
    }

    public static void setModelWithPortList(List<ModelWithPort> modelWithPortList) {
        AppConstants.modelWithPortList = modelWithPortList;
    }

    public static int getDefaultMapZoom(){
        if(customValueExist(Server.DEFAULT_MAP_ZOOM)){
            return server.getInteger(Server.DEFAULT_MAP_ZOOM);
        }
        // Used when there is no server or no zoom attribute.
        return 15;
    }

    public static long getPeriodLimit(){
        long periodLimit = 0;
        if(customValueExist(Server.REPORT_PERIOD_LIMIT)){
            periodLimit = server.getLong(Server.REPORT_PERIOD_LIMIT);
            // Scaled by 1000, so a stored 30 returns 30000. No server or no key returns 0. The
            // arithmetic is in long.
            return  periodLimit*1000;
        }
        return  0;
    }

    /**
     * Both checks are needed: no server, or a server without the key, each means use the default.
     */
    private static boolean customValueExist(String key){
        return server != null && server.attributesContainskey(key);
    }

    /**
     * The fallback is returned untouched when the key is absent, so each caller picks its own
     * default per key.
     */
    public static double getDoubleValue(String key , double fallBackValue){
        if(customValueExist(key)){
            return server.getDouble(key);
        }
        return fallBackValue;
    }

    public static int getIntValue(String key , int fallBackValue){
        if(customValueExist(key)){
            return server.getInteger(key);
        }
        return fallBackValue;
    }

    public static long getLongValue(String key , long fallBackValue){
        if(customValueExist(key)){
            return server.getLong(key);
        }
        return fallBackValue;
    }
    public static String getStringValue(String key , String fallBackValue){
        if(customValueExist(key)){
            return server.getString(key);
        }
        return fallBackValue;
    }

    public static int getFetchLatestPositionInterval(){
        if(customValueExist(Server.FETCH_LATEST_POSITION_INTERVAL))
            return server.getInteger(Server.FETCH_LATEST_POSITION_INTERVAL);
        return 10;
    }

    public static int getFetchLatestPositionIntervalDuringError(){
        if(customValueExist(Server.FETCH_LATEST_POSITION_INTERVAL_DURING_ERROR))
            return server.getInteger(Server.FETCH_LATEST_POSITION_INTERVAL_DURING_ERROR);
        return 10;
    }


    public static int getFetchLatestPositionIntervalDuringSamePosition(){
        if(customValueExist(Server.FETCH_LATEST_POSITION_INTERVAL_DURING_SAME_POSITION))
            return server.getInteger(Server.FETCH_LATEST_POSITION_INTERVAL_DURING_SAME_POSITION);
        return 10;
    }

    public static int getMoveCameraToLatestMinimumThreshold(){
        // The stored value is multiplied by 1000 in int arithmetic, so 2 gives 2000. The default
        // 1000 is already in that scaled unit.
        if(customValueExist(Server.MOVE_CAMERA_TO_LATEST_MINIMUM_THRESHOLD))
            return server.getInteger(Server.MOVE_CAMERA_TO_LATEST_MINIMUM_THRESHOLD) * 1000;
        return 1000;
    }

    public static int getDefaultMovingMapMarkerAnimationTime(){
        // Same scaling: a stored 10 gives the same 10000 as the default.
        if(customValueExist(Server.DEFAULT_MOVING_MAP_MARKER_ANIMATION_TIME))
            return server.getInteger(Server.DEFAULT_MOVING_MAP_MARKER_ANIMATION_TIME) * 1000;
        return 10000;
    }

    public static int getChangeZoomThresholdDelayTimeDuringPlayback(){
        if(customValueExist(Server.CHANGE_ZOOM_THRESHOLD_DELAY_TIME_DURING_PLAYBACK))
            return server.getInteger(Server.CHANGE_ZOOM_THRESHOLD_DELAY_TIME_DURING_PLAYBACK);
        return 200;
    }

    public static int getRapidSpeedDefaultZoom(){
        if(customValueExist(Server.RAPID_SPEED_DEFAULT_ZOOM))
            return server.getInteger(Server.RAPID_SPEED_DEFAULT_ZOOM);
        return 12;
    }

    public static int getDeviceDeleteRestrictionDaysForPrepaidUser(){
        // Key given as a literal string rather than a Server constant.
        if(customValueExist("device.prepaidDeleteRestrictionDays"))
            return server.getInteger("device.prepaidDeleteRestrictionDays");
        return 20;
    }

    public static int getFetchDevicePositionHistoryInterval(){
        if(customValueExist("calendar.minTime.positionHistory.days"))
            return server.getInteger("calendar.minTime.positionHistory.days");
        return 92;
    }

    public static String getPrivacyPolicyUrl(){
        if(customValueExist("ppua"))
            return server.getString("ppua");
        // Keeps the URL up to just before "api/" and appends the page path and application id. A
        // base of X/api/ gives X/modern/#/privacypolicy?id= followed by the id.
        return SERVER_URL.substring(0,SERVER_URL.indexOf("api/")) + "modern/#/privacypolicy?id=" + BuildConfig.APPLICATION_ID;
    }

    public static String getTermsAndConditionsUrl(){
        if(customValueExist("tcua"))
            return server.getString("tcua");
        // Same construction as the privacy URL, with the terms page path.
        return SERVER_URL.substring(0,SERVER_URL.indexOf("api/")) + "modern/#/termcondition?id=" + BuildConfig.APPLICATION_ID;
    }

    public static boolean shareLiveLocationIsEnabled(){
        // Sharing stays off unless the server attribute turns it on.
        if(customValueExist("live.location.share.enable"))
            return server.getBoolean("live.location.share.enable");
        return false;
    }

    public static void setServerUrl(String serverUrl) {
        SERVER_URL = serverUrl;
    }
}
