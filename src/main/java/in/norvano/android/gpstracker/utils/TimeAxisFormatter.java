/*
 * Labels a chart axis whose values are millisecond offsets from a base time, printing base plus
 * offset as HH:mm in the device's default time zone.
 */
package in.norvano.android.gpstracker.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeAxisFormatter extends ValueFormatter {
    private long baseTime;
    private DateFormat dateFormat;
    private Date date;

    public TimeAxisFormatter(long time) {
        baseTime = time;
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        this.date = new Date();
    }

    private String formatTime(long time) {
        try {
            date.setTime(time);
            return dateFormat.format(date);
        } catch (Exception e) {
            // A failed format shows the placeholder "xx" so the axis still gets a label.
            return "xx";
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return formatTime(baseTime + (long) value);
    }
}
