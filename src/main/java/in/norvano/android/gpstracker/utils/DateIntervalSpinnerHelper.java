/*
 * Offers preset date ranges in a spinner and reports the user's pick to a listener. The
 * constructor builds a fixed-order list: Today, Yesterday, This Week, Last Week and Last 7 days,
 * then optional month ranges, and always Custom as the last item. It loads the list into the
 * spinner and sends each selection through notifyIntervalSelected. Preset items go to
 * onIntervalSelected, while Custom goes to onCustomIntervalRequested. The activity result must
 * then be forwarded to onActivityResult, which builds an interval from the returned extras and
 * reports it through the same listener.
 */
package in.norvano.android.gpstracker.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateIntervalSpinnerHelper {

    /**
     * Request code that onActivityResult matches. It is static but not final, so reassigning it
     * changes which results are accepted.
     */
    public static int CUSTOM_REQUEST_CODE = 1111;

    /**
     * Kept so that onActivityResult can report custom intervals after the constructor returns.
     */
    private IntervalSelectionListener listener;
    /**
     * Spinner positions map one-to-one onto this list, so Today is always at index 0 and Custom is
     * always the last entry.
     */
    private List<CustomDateTimeInterval> intervals;

    public DateIntervalSpinnerHelper(MaterialSpinner spinner, IntervalSelectionListener listener,
                                     TimeZone timeZone, boolean longIntervalSelection,
                                     boolean selectMostRecentIntervalOnInit) {
        this.listener = listener;
        // Must run before setItems, because the intervals list stays null until it is built here.
        buildIntervals(timeZone, longIntervalSelection);
        spinner.setItems(intervals);
        spinner.setOnItemSelectedListener((v, sel, id, item) -> onSpinnerItemSelected(listener, v, sel, id, item));
        if(selectMostRecentIntervalOnInit) {
            // Selecting index 0 picks Today, and the explicit notify on the next line makes the
            // listener receive that interval right away.
            spinner.setSelectedIndex(0);
            notifyIntervalSelected(listener, 0);
        }
    }

    private void buildIntervals(TimeZone timeZone, boolean longIntervalSelection) {
        // A null zone falls back to the device default before it is stored in each preset
        // interval.
        if(timeZone == null)
            timeZone = TimeZone.getDefault();
        intervals = new ArrayList<>();
        intervals.add(new CustomDateTimeInterval(todayStart(), currentTime(), DATE_INTERVAL_MODE.TODAY, "Today", timeZone));
        // Yesterday ends one millisecond before today's midnight, at 23:59:59.999.
        intervals.add(new CustomDateTimeInterval(yesterdayStart(), todayStart().minusMillis(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone));

        intervals.add(new CustomDateTimeInterval(thisWeekStart(), currentTime(), DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone));
        intervals.add(new CustomDateTimeInterval(lastWeekStart(), thisWeekStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone));

        // Today counts as one of the seven days, so on the 10th the range starts on the 4th at
        // 00:00.
        intervals.add(new CustomDateTimeInterval(last7DaysStart(), currentTime(), DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone));


        // Month-length ranges are added only when longIntervalSelection is true, and they sit
        // between Last 7 days and Custom.
        if(longIntervalSelection) {
            intervals.add(new CustomDateTimeInterval(thisMonthStart(), currentTime(), DATE_INTERVAL_MODE.THIS_MONTH, "This Month", timeZone));
            intervals.add(new CustomDateTimeInterval(lastMonthStart(), thisMonthStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_MONTH, "Last Month", timeZone));
            intervals.add(new CustomDateTimeInterval(last30DaysStart(), currentTime(), DATE_INTERVAL_MODE.LAST_30_DAYS, "Last 30 days", timeZone));
        }
        // Custom has null bounds and a null zone, and it is never passed to onIntervalSelected.
        intervals.add(new CustomDateTimeInterval(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null));
    }

    private void notifyIntervalSelected(IntervalSelectionListener listener, int selIndex) {
        CustomDateTimeInterval interval = intervals.get(selIndex);
        // Each preset mode takes the same path; any mode not listed here leaves the listener
        // uncalled.
        switch(interval.getDateIntervalMode()) {
            case TODAY:
            case YESTERDAY:
            case THIS_WEEK:
            case LAST_SEVEN_DAYS:
            case LAST_WEEK:
            case THIS_MONTH:
            case LAST_30_DAYS:
            case LAST_MONTH:
                listener.onIntervalSelected(interval);
                break;
            case CUSTOM:
                listener.onCustomIntervalRequested();
                break;
        }
    }

    /**
     * Truncates the current time to the whole minute, so 14:37:52.410 becomes 14:37:00.000 as the
     * end of each up-to-now range.
     */
    private DateTime currentTime() {
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateTime(calendar.getTime());
    }

    private DateTime last30DaysStart() {
        // Going back 29 days makes today the 30th day of the range.
        return  todayStart().minusDays(29);
    }

    private DateTime lastMonthStart() {
        // Taken from the first of this month, so in March this gives March 1 minus one month,
        // which is February 1 at 00:00.
        return  thisMonthStart().minusMonths(1);
    }

    private DateTime last7DaysStart() {
        return  todayStart().minusDays(6);
    }

    private DateTime lastWeekStart() {
        return  thisWeekStart().minusWeeks(1);
    }

    private DateTime thisMonthStart() {
        return new DateTime().withDayOfMonth(1).withTimeAtStartOfDay();
    }

    private DateTime todayStart() {
        return new DateTime().withTimeAtStartOfDay();
    }

    private DateTime thisWeekStart() {
        // In Joda-Time, day-of-week 1 is Monday, so weeks start on Monday.
        return new DateTime().withDayOfWeek(1).withTimeAtStartOfDay();
    }

    private DateTime yesterdayStart() {
        return todayStart().minusDays(1);
    }


    /**
     * Only the position matters, because the list order matches the spinner items.
     */
    private void onSpinnerItemSelected(IntervalSelectionListener listener, MaterialSpinner spinner, int selIndex, long id, Object item) {
        notifyIntervalSelected(listener, selIndex);
    }

    /**
     * Missing extras read as 0 millis, the epoch; an unrecognized zone ID makes
     * TimeZone.getTimeZone return GMT.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == CUSTOM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                long startTimeInMillis = data.getLongExtra("startTimeInMillis", 0);
                long endTimeInMillisInMillis = data.getLongExtra("endTimeInMillis", 0);
                String timezone = data.getStringExtra("timeZone");
                DateTime start = new DateTime(startTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)));
                DateTime end = new DateTime(endTimeInMillisInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)));
                listener.onIntervalSelected(new CustomDateTimeInterval(start, end));
            }
            else{
                Log.e("Time","not come");
            }

        }
    }

    /**
     * onCustomIntervalRequested fires when Custom is picked, and onIntervalSelected receives both
     * preset and returned custom intervals.
     */
    public interface IntervalSelectionListener {
        public void onIntervalSelected(CustomDateTimeInterval interval);
        public void onCustomIntervalRequested();
    }
}
