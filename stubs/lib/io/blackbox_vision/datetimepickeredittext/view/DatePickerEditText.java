/*
 * Stand-in for DateTimePickerEditText (io.blackbox_vision:datetimepicker-edittext), written from
 * the app's calls: a text field that holds a date and opens a date picker when tapped.
 */
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The text is the date in the set format. A tap, or gaining focus, opens a date picker dialog
 * through the fragment manager; picking a date sets it and rewrites the text.
 */
public class DatePickerEditText extends AppCompatEditText {

    private FragmentManager manager;
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private Calendar date = Calendar.getInstance();

    public DatePickerEditText(Context context) {
        super(context);
        init();
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePickerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusableInTouchMode(true);
        setOnClickListener(v -> openPicker());
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                openPicker();
            }
        });
    }

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        showDate();
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        showDate();
    }

    /**
     * A copy of the date held.
     */
    public Calendar getDate() {
        return (Calendar) date.clone();
    }

    private void showDate() {
        dateFormat.setTimeZone(date.getTimeZone());
        setText(dateFormat.format(date.getTime()));
    }

    private void onDatePicked(int year, int month, int dayOfMonth) {
        Calendar picked = (Calendar) date.clone();
        picked.set(year, month, dayOfMonth);
        setDate(picked);
    }

    private void openPicker() {
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(PickerFragment.TAG) != null) {
            return;
        }
        PickerFragment fragment = new PickerFragment();
        fragment.target = this;
        fragment.show(manager, PickerFragment.TAG);
    }

    /**
     * The dialog of a DatePickerEditText. After the activity is recreated it no longer knows its
     * field, so it closes itself.
     */
    public static class PickerFragment extends DialogFragment {
        static final String TAG = "DatePickerEditText";
        DatePickerEditText target;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (target == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            Calendar date = target.getDate();
            return new DatePickerDialog(requireContext(),
                    (view, year, month, dayOfMonth) -> target.onDatePicked(year, month, dayOfMonth),
                    date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
    }
}
