/*
 * Stand-in for the DateTimeRangePicker library
 * (com.skedgo.datetimerangepicker.DateTimeRangePickerActivity), written from the app's calls.
 */
package com.skedgo.datetimerangepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Lets the user pick a start and an end date and time, within the allowed dates, and returns
 * them with RESULT_OK as the extras "startTimeInMillis", "endTimeInMillis" (epoch millis) and
 * "timeZone" (the zone id); Cancel or back returns RESULT_CANCELED.
 */
public class DateTimeRangePickerActivity extends Activity {

    public static final Companion Companion = new Companion();

    private static final String KEY_TIME_ZONE = "timeZone";
    private static final String KEY_MIN_DATE = "minDateInMillis";
    private static final String KEY_MAX_DATE = "maxDateInMillis";
    private static final String KEY_START = "startTimeInMillis";
    private static final String KEY_END = "endTimeInMillis";

    private TimeZone timeZone;
    private long minDate;
    private long maxDate;
    private Calendar start;
    private Calendar end;
    private Button startDateButton;
    private Button startTimeButton;
    private Button endDateButton;
    private Button endTimeButton;
    private TextView errorView;

    /**
     * Builds the Intent that opens the picker.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Dates can be picked from minDateInMillis to maxDateInMillis; the range starts out as
         * startTimeInMillis to endTimeInMillis, shown in timeZone.
         */
        public Intent newIntent(Context context, TimeZone timeZone, long minDateInMillis,
                                long maxDateInMillis, long startTimeInMillis, long endTimeInMillis) {
            return new Intent(context, DateTimeRangePickerActivity.class)
                    .putExtra(KEY_TIME_ZONE, timeZone.getID())
                    .putExtra(KEY_MIN_DATE, minDateInMillis)
                    .putExtra(KEY_MAX_DATE, maxDateInMillis)
                    .putExtra(KEY_START, startTimeInMillis)
                    .putExtra(KEY_END, endTimeInMillis);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Bundle values = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (values == null) {
            values = new Bundle();
        }
        String zoneId = values.getString(KEY_TIME_ZONE);
        timeZone = zoneId != null ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
        long now = System.currentTimeMillis();
        minDate = values.getLong(KEY_MIN_DATE, 0L);
        maxDate = values.getLong(KEY_MAX_DATE, 0L);
        start = calendarAt(values.getLong(KEY_START, now));
        end = calendarAt(values.getLong(KEY_END, now));

        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Select date and time range");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        root.addView(title);

        root.addView(label("Start"));
        startDateButton = new Button(this);
        startTimeButton = new Button(this);
        root.addView(row(startDateButton, startTimeButton));
        root.addView(label("End"));
        endDateButton = new Button(this);
        endTimeButton = new Button(this);
        root.addView(row(endDateButton, endTimeButton));

        startDateButton.setOnClickListener(v -> pickDate(start));
        startTimeButton.setOnClickListener(v -> pickTime(start));
        endDateButton.setOnClickListener(v -> pickDate(end));
        endTimeButton.setOnClickListener(v -> pickTime(end));

        errorView = new TextView(this);
        errorView.setTextColor(Color.RED);
        root.addView(errorView);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());
        LinearLayout actions = row(cancel, done);
        actions.setGravity(Gravity.END);
        root.addView(actions);

        setContentView(root);
        refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TIME_ZONE, timeZone.getID());
        outState.putLong(KEY_MIN_DATE, minDate);
        outState.putLong(KEY_MAX_DATE, maxDate);
        outState.putLong(KEY_START, start.getTimeInMillis());
        outState.putLong(KEY_END, end.getTimeInMillis());
    }

    private Calendar calendarAt(long millis) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private TextView label(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        label.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
        return label;
    }

    private LinearLayout row(Button first, Button second) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    /** Sets the date of target, keeping its time of day. */
    private void pickDate(final Calendar target) {
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            target.set(year, month, dayOfMonth);
            refresh();
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0L) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate > 0L && maxDate >= minDate) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    /** Sets the time of day of target, keeping its date. */
    private void pickTime(final Calendar target) {
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            target.set(Calendar.HOUR_OF_DAY, hourOfDay);
            target.set(Calendar.MINUTE, minute);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            refresh();
        }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
    }

    private void refresh() {
        java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(this);
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(this);
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        startDateButton.setText(dateFormat.format(start.getTime()));
        startTimeButton.setText(timeFormat.format(start.getTime()));
        endDateButton.setText(dateFormat.format(end.getTime()));
        endTimeButton.setText(timeFormat.format(end.getTime()));
        errorView.setText(null);
    }

    private void done() {
        if (end.before(start)) {
            errorView.setText("The end must not be before the start.");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(KEY_START, start.getTimeInMillis())
                .putExtra(KEY_END, end.getTimeInMillis())
                .putExtra(KEY_TIME_ZONE, timeZone.getID()));
        finish();
    }
}
