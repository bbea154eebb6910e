/*
 * Shows a dialog listing preset date ranges and a final Custom entry, and reports the tapped entry
 * to a listener. The caller must set the time zone, the month flag and the listener through the
 * setters before the view is created, because onCreateView builds the interval list once from
 * those fields. The adapter is given that same list, and a tap on row s looks up intervals.get(s),
 * so list order and display order always match. Preset rows go to onIntervalSelected, while the
 * Custom row goes to onCustomIntervalSelected and leaves picking the range to the listener.
 */
package in.norvano.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DateIntervalQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class IntervalPickerFragment extends DialogFragment {

	/**
	 * The arguments bundle stays empty, so every setting lives only in fields written by the
	 * setters.
	 */
	public static IntervalPickerFragment newInstance() {
		IntervalPickerFragment fragment = new IntervalPickerFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	private RecyclerView recyclerView;
	private DateIntervalQuickAdapter adapter;
	private TimeZone timeZone;
	private List<CustomDateTimeInterval> intervals;
	private IntervalListener listener;
	/**
	 * When false, five presets plus Custom are built (six rows); when true, three month rows are
	 * inserted before Custom, giving nine.
	 */
	private boolean includeMonthIntervals;

	public interface IntervalListener {
		void onIntervalSelected(CustomDateTimeInterval dateTimeInterval);
		void onCustomIntervalSelected();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.erth_fragment_time_intervals, container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Must run before the adapter is created, since the adapter is handed this list and
		// onItemClicked indexes the same list by position.
		buildIntervals();
		adapter = new DateIntervalQuickAdapter(intervals);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onItemClicked);
		return view;
	}

	/**
	 * Rows are added in display order: Today, Yesterday, This Week, Last 7 days, Last Week, then
	 * optionally This Month, Last 30 days and Last Month, and Custom always last. Each preset
	 * carries whatever time zone setTimeZone stored, which is still null if the setter was never
	 * called.
	 */
	private void buildIntervals() {
		intervals = new ArrayList<>();
		CustomDateTimeInterval today = new CustomDateTimeInterval
				(todayDate(),todayStart(), DATE_INTERVAL_MODE.TODAY, "Today", timeZone);
		intervals.add(today);
		CustomDateTimeInterval yesterday = new CustomDateTimeInterval
				(yesterdayDate(), todayDate().minusMillis(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone);
		intervals.add(yesterday);
		CustomDateTimeInterval thisWeek = new CustomDateTimeInterval
				(thisWeekStart(), todayStart(), DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone);
		intervals.add(thisWeek);
		CustomDateTimeInterval last7Days = new CustomDateTimeInterval
				(last7DaysStart(), todayStart(), DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone);
		intervals.add(last7Days);
		CustomDateTimeInterval lastWeek = new CustomDateTimeInterval
				(lastWeekStart(), thisWeekStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone);
		intervals.add(lastWeek);
		if (includeMonthIntervals) {
			CustomDateTimeInterval thisMonth = new CustomDateTimeInterval
					(thisMonthStart(), todayStart(), DATE_INTERVAL_MODE.THIS_MONTH, "This Month", timeZone);
			intervals.add(thisMonth);
			CustomDateTimeInterval last30Days = new CustomDateTimeInterval
					(last30DaysStart(), todayStart(), DATE_INTERVAL_MODE.LAST_30_DAYS, "Last 30 days", timeZone);
			intervals.add(last30Days);
			CustomDateTimeInterval lastMonth = new CustomDateTimeInterval
					(lastMonthStart(), thisMonthStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_MONTH, "Last Month", timeZone);
			intervals.add(lastMonth);
		}
		CustomDateTimeInterval customInterval = new CustomDateTimeInterval
				(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null);
		intervals.add(customInterval);
	}

	private DateTime todayDate() {
		return new DateTime().withTimeAtStartOfDay();
	}
	private DateTime thisMonthStart() {
		return new DateTime().withDayOfMonth(1).withTimeAtStartOfDay();
	}
	private DateTime thisWeekStart() {
		return new DateTime().withDayOfWeek(1).withTimeAtStartOfDay();
	}
	/**
	 * Starts from Calendar.getInstance(), the current device time in the default zone, so the
	 * result keeps the current hour and minute with seconds and milliseconds set to zero; it is
	 * the end value of every preset that runs up to now.
	 */
	private DateTime todayStart() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return new DateTime(calendar.getTime());
	}
	private DateTime yesterdayDate() {
		return todayDate().minusDays(1);
	}
	private DateTime last30DaysStart() {
		return todayDate().minusDays(29);
	}
	private DateTime lastMonthStart() {
		return thisMonthStart().minusMonths(1);
	}
	private DateTime last7DaysStart() {
		return todayDate().minusDays(6);
	}
	private DateTime lastWeekStart() {
		return thisWeekStart().minusWeeks(1);
	}

	/**
	 * s is the adapter position, which matches an index in intervals because the adapter was built
	 * from that list. The listener must be set before any tap, as it is used without a null check.
	 */
	private void onItemClicked(BaseQuickAdapter adapter, View view, int s) {
		CustomDateTimeInterval dateTimeInterval = intervals.get(s);
		switch (dateTimeInterval.getDateIntervalMode()){
			case TODAY:
			case YESTERDAY:
			case THIS_WEEK:
			case THIS_MONTH:
			case LAST_WEEK:
			case LAST_MONTH:
			case LAST_30_DAYS:
			case LAST_SEVEN_DAYS:
				listener.onIntervalSelected(dateTimeInterval);
				break;
			case CUSTOM:
				listener.onCustomIntervalSelected();
				break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Drops the title bar and makes the window background transparent so only the inflated
		// layout shows. Cancelling by back or by an outside touch closes the dialog without
		// calling the listener.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Read only in buildIntervals, so it must be set before onCreateView to affect the rows.
	 */
	/**
	 * Receives the chosen period, or the request for a custom one.
	 */
	public void setIntervalListener(IntervalListener listener) {
		this.listener = listener;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Also read only in buildIntervals; changing it after the view exists does not rebuild the
	 * list.
	 */
	public void setIncludeMonthIntervals(boolean includeMonthIntervals) {
		this.includeMonthIntervals = includeMonthIntervals;
	}

	public void setListener(IntervalListener listener) {
		this.listener = listener;
	}
}
