/*
 * Converts Joda DateTime values to and from the full ISO format, reads a device's pre-expiry time
 * from its attributes, and renders a short hours-or-minutes suffix for gaps under a month.
 * formatSinceDuration in ReportFormats appends that suffix to its relative-time text.
 */
package in.norvano.android.gpstracker.utils;

public class ExpiryUtils {

    /**
     * Prints the full ISO form with milliseconds and offset, which is the form parseDateTime reads
     * back.
     */
    public static String formatDateTime(org.joda.time.DateTime date_val) {

        org.joda.time.format.DateTimeFormatter provider_Val = org.joda.time.format.ISODateTimeFormat.dateTime();
        return provider_Val.print(date_val);
    }

    public static String formatRemainingTime(org.joda.time.DateTime current_val, org.joda.time.DateTime termDateTime_val) {

        // Breaks the gap into whole years, then months, days, hours and minutes, each step moving
        // the start point forward by what it counted.
        org.joda.time.Years days = org.joda.time.Years.yearsBetween(current_val, termDateTime_val);
        org.joda.time.DateTime tempDate_val = current_val.plusYears(days.getYears());
        org.joda.time.Months hours_val = org.joda.time.Months.monthsBetween(tempDate_val, termDateTime_val);
        tempDate_val = tempDate_val.plusMonths(hours_val.getMonths());
        org.joda.time.Days halfs = org.joda.time.Days.daysBetween(tempDate_val, termDateTime_val);
        tempDate_val = tempDate_val.plusDays(halfs.getDays());
        org.joda.time.Hours minutes_val = org.joda.time.Hours.hoursBetween(tempDate_val, termDateTime_val);
        org.joda.time.Minutes seconds_val = org.joda.time.Minutes.minutesBetween(tempDate_val.plusHours(minutes_val.getHours()), termDateTime_val);
        // A suffix comes only when the gap is under one month; anything else returns null.
        if (days.getYears() == 0 && hours_val.getMonths() == 0) {
            // Hours win when at least one whole day and one whole hour remain: a gap of 2 days 5
            // hours gives ", 5 hours". The minutes branch is reached only with zero days, so 3
            // hours 20 minutes gives ", 20 minutes". A gap under an hour, or a gap with zero
            // leftover hours, returns null. A negative gap, with the end before the start, fails
            // every test and also returns null.
            if (halfs.getDays() > 0 && minutes_val.getHours() > 0) {
                if (minutes_val.getHours() > 1) {
                    return ", " + minutes_val.getHours() + " hours";
                } else {
                    return ", " + minutes_val.getHours() + " hour";
                }

            } else if (minutes_val.getHours() > 0 && seconds_val.getMinutes() > 0) {

                if (seconds_val.getMinutes() > 1) {

                    return ", " + seconds_val.getMinutes() + " minutes";
                } else {

                    return ", " + seconds_val.getMinutes() + " minute";

                }
            }
        }

        return null;

    }

    public static org.joda.time.DateTime getPreExpiryTime(in.norvano.android.gpstracker.mvp.model.Device device) {
        // Returns null when the key is absent or its value does not parse. parseDateTime already
        // turns parse errors into null.
        if (device.getAttributes().containsKey("preExpiry")) {
            try {
                return parseDateTime(device.getString("preExpiry"));
            } catch (Exception e) {/*not available/have invalid values*/}
        }
        return null;

    }


    public static org.joda.time.DateTime parseDateTime(String source) {

        // The ISO dateTime parser expects fractional seconds and an offset. Any text it rejects is
        // printed to standard output and turned into a null return.
        try {
            org.joda.time.format.DateTimeFormatter provider_Val = org.joda.time.format.ISODateTimeFormat.dateTime();
            return provider_Val.parseDateTime(source);
        } catch (Exception e) {

            System.out.println(e.getMessage());

        }

        return null;
    }
}
