package in.norvano.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AppViewHolder extends BaseViewHolder {
    public AppViewHolder(View view) {
        super(view);
    }

    /**
     * Builds the DateTime from the calendar's epoch millis plus a DateTimeZone looked up by the
     * calendar's own zone ID, so the instant and its zone both carry over.
     */
    public DateTime toDateTime(Calendar dateTime) {
        DateTimeZone zoneInfo = DateTimeZone.forID(dateTime.getTimeZone().getID());
        return new DateTime(dateTime.getTimeInMillis(), zoneInfo);
    }

    /**
     * Wires the picker to the fragment manager, sets the locale's medium date format and seeds the
     * shown date; a null startDate seeds one year from today.
     */
    public void setUpDatePicker(FragmentManager fragmentManager, Context activity, DateTime startDate, DatePickerEditText dateTimePicker) {
        dateTimePicker.setManager(fragmentManager);
        dateTimePicker.setDateFormat(android.text.format.DateFormat.getMediumDateFormat(activity));
        Calendar date = Calendar.getInstance();
        if (startDate != null) {
            date.setTimeInMillis(startDate.getMillis());
        } else {
            // no date yet: default to one year from now
            date.add(Calendar.YEAR, 1);
        }
        dateTimePicker.setDate(date);
    }
}
