package in.norvano.android.gpstracker.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a calendar with a pattern of %-delimited fields, in the calendar's own time zone:
 * %d% day of month, %dd% two-digit day, %MM% short month name, %y% year, %kk% two-digit hour on
 * the 12-hour clock, %ii% two-digit minutes, %AA% AM or PM.
 */
public final class CalendarFormatter {
    private CalendarFormatter() {
    }

    public static String format(Calendar calendar, String pattern) {
        int hour = calendar.get(Calendar.HOUR);
        return pattern
                .replace("%dd%", String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH)))
                .replace("%d%", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))
                .replace("%MM%", calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH))
                .replace("%y%", String.valueOf(calendar.get(Calendar.YEAR)))
                .replace("%kk%", String.format(Locale.ENGLISH, "%02d", hour == 0 ? 12 : hour))
                .replace("%ii%", String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MINUTE)))
                .replace("%AA%", calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
    }
}
