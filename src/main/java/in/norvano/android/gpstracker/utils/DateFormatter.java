package in.norvano.android.gpstracker.utils;

public class DateFormatter {
    public static String formatIsoTimestamp(oe.b_2 calendarDay) {

        // The conversion to UTC runs before the null check.
        oe.b_2 utc_calanderday=new oe.b_2(calendarDay, oe.g_2.g);

        te.b_2 format_val = te.a_2.d("yyyy-MM-dd'T'HH:mm:ss'Z'");

        // A null input returns null.
        return calendarDay == null ? null : format_val.h(utc_calanderday);

    }

    public static String formatShortDate(oe.b_2 source) {

        oe.b_2 utc_val=new oe.b_2(source, oe.g_2.g);

        te.b_2 format_val = te.a_2.d("yy/MM/dd");
        // Same order as above: the conversion to UTC runs before the null check.
        return source == null ? null : format_val.h(utc_val);

    }
}
