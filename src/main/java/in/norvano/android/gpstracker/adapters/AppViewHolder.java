package in.norvano.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.Calendar;

import oe.b_2;
import oe.g_2;

public class AppViewHolder extends BaseViewHolder {
    public AppViewHolder(View view) {
        super(view);
    }

    /**
     * Builds the b_2 from the calendar's epoch millis plus a g_2 looked up by the calendar's own
     * zone ID, so the instant and its zone both carry over.
     */
    public b_2 toDateTime(Calendar dateTime) {
        g_2 zoneInfo = g_2.g(dateTime.getTimeZone().getID());
        return new b_2(dateTime.getTimeInMillis(), zoneInfo);
    }

    /**
     * Wires the picker to the fragment manager, sets the locale's medium date format and seeds the
     * shown date; a null startDate seeds one year from today.
     */
    public void setUpDatePicker(FragmentManager fragmentManager, Context activity, b_2 startDate, DatePickerEditText dateTimePicker) {
        dateTimePicker.f(fragmentManager);
        dateTimePicker.e(android.text.format.DateFormat.getMediumDateFormat(activity));
        Calendar date = Calendar.getInstance();
        if (startDate != null) {
            date.setTimeInMillis(startDate.c());
        } else {
            // no date yet: default to one year from now
            date.add(Calendar.YEAR, 1);
        }
        dateTimePicker.d(date);
    }
}
