/*
 * Turns raw tracker values into report text and numbers. The user's preferred units and time zone
 * come from user attributes, with server-wide constants as the fallback. Distances come in as
 * metres and speeds as knots. The convert methods do the arithmetic, and the format methods wrap
 * them with DecimalFormat rounding and a unit label. The time methods render instants in the
 * user's zone through CalendarFormatter. The methods at the end are alternate names that delegate
 * unchanged.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Server;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ReportFormats {

    /**
     * The name is the current local time in the CalendarFormatter pattern, followed by a hyphen
     * and a four-digit random code from generateRandomCode.
     */
    public static String generateReportFileName() {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        return CalendarFormatter.format(cal, "%d%%MM%%y%,%kk%:%ii%") + "-" + generateRandomCode();
    }

    /**
     * val is an elapsed duration in milliseconds, because DateTime.minus(long) subtracts millis.
     * The start point is now minus val. TimeAgo words the gap since that point. For a val of 2
     * days 5 hours, the TimeAgo text is followed by ", 5 hours".
     */
    public static String formatSinceDuration(long val) {
        org.joda.time.DateTime sinceDate_val = new org.joda.time.DateTime();
        // Subtracted as a long, so values outside the int range are subtracted whole.
        sinceDate_val = sinceDate_val.minus(val);
        com.github.marlonlom.utilities.timeago.TimeAgoMessages.Builder doneBuilder_val = new com.github.marlonlom.utilities.timeago.TimeAgoMessages.Builder();
        // The "since_messages" bundle is always loaded with the English locale, whatever the
        // device locale is. ResourceBundle throws MissingResourceException if no such bundle
        // exists.
        ResourceBundle bundle = ResourceBundle.getBundle("since_messages", Locale.ENGLISH);
        doneBuilder_val.setInnerBundle(bundle);
        final com.github.marlonlom.utilities.timeago.TimeAgoMessages relativeDateTimeFormatter = doneBuilder_val.build();
        String relativeSinceDateStr = com.github.marlonlom.utilities.timeago.TimeAgo.using(sinceDate_val.getMillis(), relativeDateTimeFormatter);

        // Adds a remaining-time suffix only when formatRemainingTime returns non-null, meaning
        // under one month away.
        String expiryMessage = ExpiryUtils.formatRemainingTime(sinceDate_val, new org.joda.time.DateTime());

        if (expiryMessage != null)
            return relativeSinceDateStr + expiryMessage;
        return relativeSinceDateStr;
    }


    public static String getSpeedUnit(in.norvano.android.gpstracker.mvp.model.User user) {
        // The user's own setting comes first, then the server's SPEED_UNIT constant, then "kmh".
        return defaultIfNull(user.getString("speedUnit"), AppConstants.getStringValue(Server.SPEED_UNIT, "kmh"));
    }

    public static String defaultIfNull(String variable_val, String defaultValue) {

        return variable_val == null ? defaultValue : variable_val;
    }

    /**
     * Only the zone changes; the instant and its getMillis value stay the same. The Java zone ID
     * is passed to Joda's forID.
     */
    public static org.joda.time.DateTime shiftToUserZone(in.norvano.android.gpstracker.mvp.model.User user, org.joda.time.DateTime sourceDate) {
        final org.joda.time.DateTimeZone melbourneTZ = org.joda.time.DateTimeZone.forID(getUserTimeZone(user).getID());
        return new org.joda.time.DateTime(sourceDate, melbourneTZ);

    }

    public static TimeZone getUserTimeZone(in.norvano.android.gpstracker.mvp.model.User user) {
        // The fallback order is the user's "timezone" attribute, then the app-wide "timezone"
        // constant, then the device default. TimeZone.getTimeZone returns GMT for an ID it does
        // not recognise.
        String timezone_val = defaultIfNull(user.getString("timezone"), AppConstants.getStringValue("timezone", null));
        if (timezone_val == null) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(timezone_val);
    }

    public static String getVolumeUnit(in.norvano.android.gpstracker.mvp.model.User user) {
        return defaultIfNull(user.getString("volumeUnit"), AppConstants.getStringValue(Server.VOLUME_UNIT, "ltr"));
    }

    /**
     * A pair given out of time order yields 0. The odometer difference is used only when
     * preferOdometer_val is set and both readings are non-zero. Otherwise the "totalDistance"
     * difference is used when both positions carry that key, and otherwise the result is 0. For
     * example, odometers of 1000 and 1500 give 500, but a before-odometer of 0 falls back to
     * totalDistance.
     */
    public static double getDistanceBetween(in.norvano.android.gpstracker.mvp.model.Position before, in.norvano.android.gpstracker.mvp.model.Position after, boolean preferOdometer_val) {
        if (after.getFixTime().getMillis() < before.getFixTime().getMillis()) {
            return 0;
        }
        double beforeOdometer = before.getDouble("odometer");
        double afterOdometer = after.getDouble("odometer");
        double distance_val;
        if (preferOdometer_val && beforeOdometer != 0 && afterOdometer != 0) {
            distance_val = afterOdometer - beforeOdometer;
        } else if (before.getAttributes().containsKey("totalDistance") && after.getAttributes().containsKey("totalDistance")) {
            distance_val = after.getDouble("totalDistance") - before.getDouble("totalDistance");
        } else {
            distance_val = 0;
        }
        return distance_val;
    }

    public static boolean isDeviceInactive(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position) {
        // The inactive time is in minutes; the default of 60 becomes 3,600,000 ms.
        Long inactivityCutoff = getDeviceInactiveTime(user) * 1000 * 60;
        // Both times are only re-zoned, and getMillis ignores the zone, so this is simply now
        // minus the server time.
        long inactiveDuration_val = getCurrentTime(user).getMillis() - shiftToUserZone(user, position.getServerTime()).getMillis();
        return inactiveDuration_val > inactivityCutoff;
    }

    public static double convertDistanceForUser(in.norvano.android.gpstracker.mvp.model.User user, double meters) {
        String unit = getDistanceUnit(user);
        return convertDistanceByUnit(unit, meters);
    }

    public static double convertDistanceByUnit(String unit, double mules) {
        // Any unit other than "mi" or "nmi" is treated as kilometres. A null unit throws in a
        // string switch.
        switch (unit) {
            case "mi":
                return UnitConverter.metersToMiles(mules);
            case "nmi":
                return UnitConverter.metersToNauticalMiles(mules);
            case "km":
            default:
                return UnitConverter.metersToKilometers(mules);
        }
    }

    /**
     * The reverse of convertDistanceForUser: takes a distance in the user's unit and returns
     * metres.
     */
    public static double convertDistanceToUnit(in.norvano.android.gpstracker.mvp.model.User user, double distance) {
        // A mile is taken as 1609.34 m and a nautical mile as 1852 m, so 5 mi returns 8046.7.
        switch (getDistanceUnit(user)) {
            case "mi":
                return distance * 1609.34;
            case "nmi":
                return distance * 1852;
            case "km":
            default:
                return distance * 1000.0;
        }
    }

    /**
     * distance is in metres. With a "km" unit, 12340 m gives "12.34 km" with decimals and "12 km"
     * without.
     */
    public static String formatDistance(in.norvano.android.gpstracker.mvp.model.User user, double distance, boolean isDecimals_val) {
        String unit_val = getDistanceUnit(user);
        double distanceVal_val = convertDistanceByUnit(unit_val, distance);
        return (isDecimals_val ? formatDecimal(distanceVal_val) : formatInteger(distanceVal_val)) + " " + unit_val;
    }

    public static String formatPositionDistance(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position, String key_val, boolean isDecimals_val) {
        String unit_val = getDistanceUnit(user);
        double distanceVal_val = convertDistanceByUnit(unit_val, position.getDouble(key_val));
        return (isDecimals_val ? formatDecimal(distanceVal_val) : formatInteger(distanceVal_val)) + " " + unit_val;
    }

    /**
     * The local named metres actually holds the value already converted to unit_val.
     */
    public static String formatDistanceWithUnit(String unit_val, double distance, boolean isDecimals_val) {
        double metres = convertDistanceByUnit(unit_val, distance);
        return (isDecimals_val ? formatDecimal(metres) : formatInteger(metres)) + " " + unit_val;
    }

    public static String formatDecimal(double number_val) {
        // The "#.##" pattern keeps at most two fraction digits and drops trailing zeros: 3.50
        // prints "3.5" and 3.0 prints "3". DecimalFormat uses the default locale's decimal
        // separator.
        NumberFormat decimalFormat_val = new DecimalFormat("#.##");
        return decimalFormat_val.format(number_val);
    }

    public static String formatInteger(double decimal_val) {
        // Rounds to a whole number with DecimalFormat's default HALF_EVEN mode: 2.5 prints "2" and
        // 3.5 prints "4".
        NumberFormat integerFormat = new DecimalFormat("#");
        return integerFormat.format(decimal_val);
    }

    public static double convertSpeedForUser(in.norvano.android.gpstracker.mvp.model.User user, double sourceSpeed) {
        String unit_val = getSpeedUnit(user);
        return convertSpeedFromUnit(unit_val, sourceSpeed);
    }

    /**
     * sourceSpeed is in knots. Any unlisted unit shares the "kn" case and returns knots unchanged.
     */
    public static double convertSpeedFromUnit(String unit_val, double sourceSpeed) {
        switch (unit_val) {
            case "kmh":
                return UnitConverter.knotsToKmh(sourceSpeed);
            case "mph":
                return UnitConverter.knotsToMph(sourceSpeed);
            case "mps":
                return UnitConverter.knotsToMps(sourceSpeed);
            default:
            case "kn":
                return sourceSpeed;
        }
    }

    /**
     * This is the inverse of convertSpeedFromUnit: a speed in the user's unit goes back to knots,
     * and an unknown unit passes through.
     */
    public static double convertSpeedToUnit(in.norvano.android.gpstracker.mvp.model.User user, double sourceSpeed) {
        String unit_val = getSpeedUnit(user);
        switch (unit_val) {
            case "kmh":
                return UnitConverter.kmhToKnots(sourceSpeed);
            case "mph":
                return UnitConverter.mphToKnots(sourceSpeed);
            case "mps":
                return UnitConverter.mpsToKnots(sourceSpeed);
            default:
            case "kn":
                return sourceSpeed;
        }
    }

    public static String formatSpeed(in.norvano.android.gpstracker.mvp.model.User user, double sourceSpeed, boolean multiline) {
        String unit_val = getSpeedUnit(user);
        // The multiline form puts the unit under the whole-number speed, for example "54\nkmh".
        String separator = multiline ? "\n" : " ";
        return formatInteger(convertSpeedFromUnit(unit_val, sourceSpeed)) + separator + unit_val;
    }

    public static String formatPositionSpeed(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position, boolean multiline) {
        String unit_val = getSpeedUnit(user);
        String separator = multiline ? "\n" : " ";
        return formatInteger(convertSpeedFromUnit(unit_val, position.getSpeed())) + separator + unit_val;
    }

    public static String formatServerTime(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position) {
        // The calendar carries the user's zone, so the server instant is shown as wall time in
        // that zone.
        GregorianCalendar cal_val = new GregorianCalendar(getUserTimeZone(user));
        cal_val.setTime((position.getServerTime().toDate()));
        String output = CalendarFormatter.format(cal_val, "%d% %MM% %y%, %kk%:%ii% %AA%");
        return output;
    }

    public static String formatTimeForUser(in.norvano.android.gpstracker.mvp.model.User user, org.joda.time.DateTime source) {
        GregorianCalendar cal_val = new GregorianCalendar(getUserTimeZone(user));
        cal_val.setTime(source.toDate());
        return CalendarFormatter.format(cal_val, "%d% %MM% %y%, %kk%:%ii% %AA%");
    }

    public static String formatTimeInZone(TimeZone zone_val, org.joda.time.DateTime source) {
        GregorianCalendar cal_val = new GregorianCalendar(zone_val);
        cal_val.setTime(source.toDate());
        return CalendarFormatter.format(cal_val, "%d% %MM% %y%, %kk%:%ii% %AA%");
    }

    public static String formatTimeWithPattern(TimeZone zone_val, org.joda.time.DateTime source, String pattern) {
        GregorianCalendar cal_val = new GregorianCalendar(zone_val);
        cal_val.setTime(source.toDate());
        return CalendarFormatter.format(cal_val, pattern);
    }

    /**
     * Volumes are never converted; the unit only labels the unchanged number.
     */
    public static double keepValue(String unit_val, double volume) {
        return volume;
    }

    public static String formatVolume(in.norvano.android.gpstracker.mvp.model.User user, double sourceVolume, boolean isDecimals_val) {
        String unit_val = getVolumeUnit(user);
        double finalVolume_val = keepValue(unit_val, sourceVolume);
        return (isDecimals_val ? formatDecimal(finalVolume_val) : formatInteger(finalVolume_val)) + " " + unit_val;
    }

    public static String formatPositionVolume(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position, String key_val, boolean isDecimals_val) {
        String unit_val = getVolumeUnit(user);
        double finalVolume_val = keepValue(unit_val, position.getDouble(key_val));
        return (isDecimals_val ? formatDecimal(finalVolume_val) : formatInteger(finalVolume_val)) + " " + unit_val;
    }

    public static org.joda.time.DateTime getCurrentTime(in.norvano.android.gpstracker.mvp.model.User user) {
        // Returns now in the user's zone; the instant is the same as new DateTime() in any zone.
        final org.joda.time.DateTimeZone melbourneTZ = org.joda.time.DateTimeZone.forID(getUserTimeZone(user).getID());
        return new org.joda.time.DateTime(melbourneTZ);
    }

    public static int generateRandomCode() {

        Random rand_val = new Random();

        int offset, code;

        // nextInt(8999) yields 0 to 8998, so the code always falls in 1000 to 9998 and always has
        // four digits.
        offset = rand_val.nextInt(8999);
        code = 1000 + offset;

        return code;

    }

    public static Long getDeviceInactiveTime(in.norvano.android.gpstracker.mvp.model.User user) {
        // A stored value of 0 counts as unset and falls back to the server's DEVICE_INACTIVE_TIME,
        // then to 60 minutes.
        return user.getLong("deviceInactiveTime") != 0 ? user.getLong("deviceInactiveTime") : AppConstants.getLongValue(Server.DEVICE_INACTIVE_TIME, 60L);
    }

    public static String getDistanceUnit(in.norvano.android.gpstracker.mvp.model.User user) {
        return defaultIfNull(user.getString("distanceUnit"), AppConstants.getStringValue(Server.DISTANCE_UNIT, "km"));
    }

    public static String formatDuration(long duration) {
        // Hours are not capped at 24, and minutes are the remainder modulo 60. For example,
        // 90,061,000 ms prints "25h: 01m", and the leftover seconds are dropped.
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        long mins = TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1);
        return String.format("%02dh: %02dm", hours, mins);
    }

    /** The report lists' name for formatTimeForUser. */
    public static String formatTime(in.norvano.android.gpstracker.mvp.model.User user, org.joda.time.DateTime source) {
        return formatTimeForUser(user, source);
    }

    /** The report lists' name for formatVolume. */
    public static String formatFuel(in.norvano.android.gpstracker.mvp.model.User user, double sourceVolume, boolean isDecimals_val) {
        return formatVolume(user, sourceVolume, isDecimals_val);
    }

    /** The report lists' name for formatServerTime. */
    public static String formatPositionTime(in.norvano.android.gpstracker.mvp.model.User user, in.norvano.android.gpstracker.mvp.model.Position position) {
        return formatServerTime(user, position);
    }
    /** Turns a speed in knots into the user's unit; same as convertSpeedForUser. */
    public static double convertSpeedToUser(in.norvano.android.gpstracker.mvp.model.User user, double knots) {
        return convertSpeedForUser(user, knots);
    }

    /** Turns a speed in the user's unit back into knots; same as convertSpeedToUnit. */
    public static double convertSpeedFromUser(in.norvano.android.gpstracker.mvp.model.User user, double userSpeed) {
        return convertSpeedToUnit(user, userSpeed);
    }
}
