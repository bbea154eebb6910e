/*
 * Formats a Joda DateTime as a clock time, picking the 24-hour pattern "H:mm" or the 12-hour
 * pattern "h:mm a" from the Android device setting read through the stored Context.
 */
package app.datetimepicker;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.format.DateTimeFormat;

public class TimeFormatter {

    private final Context context;

    public TimeFormatter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public String formatTime(DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        // The pattern is chosen again on each call, so a change to the 24-hour setting shows in
        // the next result; 14:05 prints "14:05", or "2:05 PM" under an English default locale.
        String humanReadableString = DateTimeFormat
                .forPattern(DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a")
                .withLocale(Locale.getDefault())
                .print(dateTime);
        Intrinsics.checkExpressionValueIsNotNull(humanReadableString, "formatter.print(dateTime)");
        return humanReadableString;
    }

}
