/*
 * Formats Joda DateTime values as UTC text, either as a timestamp ending in a literal Z or as a
 * short yy/MM/dd date, and returns null for a null input.
 */
package in.norvano.android.gpstracker.utils;

public class DateFormatter {
    public static String formatIsoTimestamp(org.joda.time.DateTime calendarDay) {

        // The UTC conversion runs before the null check, and Joda reads a null instant as the
        // current time, so it does not throw. Converting first is what makes the literal Z true:
        // 10:00 at +05:30 prints as 04:30:00Z.
        org.joda.time.DateTime utc_calanderday=new org.joda.time.DateTime(calendarDay, org.joda.time.DateTimeZone.UTC);

        org.joda.time.format.DateTimeFormatter format_val = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

        return calendarDay == null ? null : format_val.print(utc_calanderday);

    }

    public static String formatShortDate(org.joda.time.DateTime source) {

        org.joda.time.DateTime utc_val=new org.joda.time.DateTime(source, org.joda.time.DateTimeZone.UTC);

        org.joda.time.format.DateTimeFormatter format_val = org.joda.time.format.DateTimeFormat.forPattern("yy/MM/dd");
        return source == null ? null : format_val.print(utc_val);

    }
}
