/*
 * Plots position data for one or more tracked devices as a line chart over a time span chosen in a
 * spinner. onCreate binds views and injects four presenters plus user, Gson and app state through
 * DeviceChartComponent. It then reads devices from the "ex_data" and "data" intent extras before
 * attaching the presenters and building the time spinner. Picking an interval calls
 * fetchPositionHistory, which sets up the report presenter and asks it to load positions. Position
 * lists arriving through the view callbacks go to a PositionChartController on the object spinner,
 * whose callback runs configureChart to rebuild the chart, and onStop cancels or disposes every
 * presenter.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.PositionChartData;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.ChartMarkerView;
import in.norvano.android.gpstracker.utils.DateIntervalSpinnerHelper;
import in.norvano.android.gpstracker.utils.DateFormatter;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.PositionChartController;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.TimeAxisFormatter;
import in.norvano.android.gpstracker.utils.UiHelper;

import app.mvp.view.DeviceView;
import app.mvp.view.GroupListView;
import app.mvp.view.PlaybackView;
import app.mvp.view.ReportView;

import app.injection.AppComponent;
import app.injection.DeviceChartComponent;

import app.di.DeviceSearchModule;
import app.di.GroupListModule;
import app.di.NetworkModule;
import app.di.HistoryModule;
import app.di.ReportModule;

import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.Days;

import com.google.gson.reflect.TypeToken;

/**
 * Implements four view interfaces so the injected presenters can report back. The chart is filled
 * only from showPositionList, showPositionReports and showPlaybackHistory.
 */
public class ERTH_DeviceChartActivity extends BaseActivity implements DeviceView, GroupListView, ReportView, PlaybackView {


    @Inject
    public DeviceSearchPresenter devicePresenter;
    @Inject
    public GroupListPresenter reportPresenter;
    /**
     * This ReportPresenter is the one fetchPositionHistory configures and asks to load positions;
     * onStop cancels its request.
     */
    @Inject
    public ReportPresenter positionPresenter;
    @Inject
    public PlaybackPresenter eventPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    public User user;
    @Inject
    public Gson gson;
    @Inject
    public AppStates appStates;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.selectObjectMaterialSpinner)
    MaterialSpinner selectObjectMaterialSpinner;
    @BindView(R.id.timeMaterialSpinner)
    MaterialSpinner timeMaterialSpinner;
    /**
     * Created in setupTimeSpinner; onActivityResult dereferences it, so it must exist before any
     * activity result arrives.
     */
    DateIntervalSpinnerHelper timeSpinnerHelper;
    /**
     * Holds the last interval picked from the time spinner, set just before positions for it are
     * fetched.
     */
    CustomDateTimeInterval customInterval;
    /**
     * Parsed from the "ex_data" extra in onCreate; null when that extra is absent.
     */
    private List<DeviceCumPosition> deviceCumPositions;
    /**
     * Parsed from the "data" extra; when it is set, fetches request only this device's id.
     */
    private Device device;
    /**
     * Gson needs this generic type to rebuild List<DeviceCumPosition> from JSON, because a plain
     * class literal loses the element type.
     */
    Type listType = new TypeToken<List<DeviceCumPosition>>() {
    }.getType();

    /**
     * Filled in onCreate from both extras in order: first the devices from "ex_data", then the
     * single device from "data". A device present in both appears twice.
     */
    private final List<Device> devices = new ArrayList<>();
    private final List<Long> deviceIds = new ArrayList<>();

    /**
     * Asks the report presenter for one device's positions over the chosen span. Spans over 31
     * days are refused with a toast and no request is made; exactly 31 is still allowed. Without
     * a device from the "data" extra, the devices collected from "ex_data" are requested instead.
     */
    private void fetchPositionHistory(DateTime from, DateTime to) {

        // Days.daysBetween counts whole days only, so a span of 31 days and 23 hours gives 31 and
        // passes, while 32 full days is refused.
        long duration = Days.daysBetween(from, to).getDays();
        if (duration > 31) {
            showToastMessage("Can't fetch data more than one month");
            return;
        }
        // This local list shadows the field deviceIds, so only the single current device is
        // requested when there is one; otherwise the devices collected from "ex_data" are used.
        List<Long> deviceIds = new ArrayList<>();
        if (device != null) {
            deviceIds.add(device.getId());
        } else {
            deviceIds.addAll(this.deviceIds);
        }
        // reset is called before the new parameters are set, and loadPositions comes last so it
        // runs with all of them in place.
        positionPresenter.reset();
        positionPresenter.setDeviceIds(deviceIds);
        // Both bounds are sent as ISO timestamp strings built by DateFormatter.
        positionPresenter.setFromTime(DateFormatter.formatIsoTimestamp(from));
        positionPresenter.setToTime(DateFormatter.formatIsoTimestamp(to));
        positionPresenter.setSortOrder(null);
        positionPresenter.setIncludeInactive(false);
        positionPresenter.loadPositions("application/json");
    }

    /**
     * Uses the retrieved original positions of historyData when it is non-null, and otherwise the
     * positions list. The controller fills the object spinner and calls configureChart with the
     * PositionChartData it produces.
     */
    private void setupPositionSpinner(PlayBackHistoryData historyData, List<Position> positions) {
        new PositionChartController(selectObjectMaterialSpinner,
                historyData != null ? historyData.getRetrievedOriginalPositionList() : positions,
                data -> configureChart(data),
                true, user);

    }
    /**
     * Errors delivered as a title and message pair open the error dialog, while showError below
     * opens the message dialog.
     */
    @Override
    public void showPair(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showError(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void showDeviceGroups(List<Device> devices) {

    }

    @Override
    public void showGroupList(List<Group> groups) {
    }

    /**
     * Views are attached before setupTimeSpinner runs, so an interval chosen from the spinner
     * reaches presenters that already hold this activity. reportPresenter is given the view
     * through setView rather than attachView.
     */
    private void initPresenters() {
        devicePresenter.attachView(this);
        reportPresenter.setView(this);
        eventPresenter.attachView(this);
        positionPresenter.attachView(this);
        setupTimeSpinner();
    }

    private void setupTimeSpinner() {
        // For a chosen interval, the listener stores it and fetches positions for it. For a custom
        // request, it opens the date-time range picker with now minus AppConstants'
        // position-history interval as its argument. The helper is given the user's time zone.
        timeSpinnerHelper = new DateIntervalSpinnerHelper(timeMaterialSpinner,
                new DateIntervalSpinnerHelper.IntervalSelectionListener() {
                    @Override
                    public void onIntervalSelected(CustomDateTimeInterval interval) {
                        ERTH_DeviceChartActivity.this.customInterval = interval;
                        ERTH_DeviceChartActivity.this.fetchPositionHistory(interval.getFrom(), interval.getTo());
                    }

                    @Override
                    public void onCustomIntervalRequested() {
                        ERTH_DeviceChartActivity.this.openDateTimeRangePicker(
                                new DateTime().minus(AppConstants.getFetchDevicePositionHistoryInterval()));
                    }
                },
                ReportFormats.getUserTimeZone(user),
                false,
                true);
    }

    @Override
    public void showSummaryDetails(List<SummaryReport> summaries) {

    }

    @Override
    public void showTripList(List<TripReport> trips) {

    }

    @Override
    public void showStopList(List<StopReport> stops) {

    }

    @Override
    public void showSummaryList(List<SummaryReport> summaries) {
        showReportList(summaries, R.layout.erth_list_item_summary_reports);
    }

    @Override
    public void showPositionList(List<Position> positions) {
        // An empty result returns at once and leaves the chart as it was. Otherwise the chart and
        // object spinner are shown and a new controller is built from the list.
        if (EmptyUtils.isEmptyCollection(positions)) return;
        chart.setVisibility(View.VISIBLE);
        selectObjectMaterialSpinner.setVisibility(View.VISIBLE);
        setupPositionSpinner(null, positions);
    }

    @Override
    public void showIgnitionList(List<IgnitionDurationReport> reports) {

    }

    @Override
    public void showAcDurationList(List<AcDurationReport> reports) {

    }

    @Override
    public void showEventList(List<Event> events) {
        // Each event gets a display name from the string resource keyed by its type before the
        // list is passed on.
        for (Event event : events) {
            event.setShowName(resolveStringResource(UiHelper.toEventKey(event.getType())));
        }
        showReportList(events, R.layout.erth_list_item_event_reports);
    }

    @Override
    public void showStopSummary(List<StopReport> stops) {

    }

    @Override
    public void showTripSummary(List<TripReport> trips) {
        showReportList(trips, R.layout.erth_list_item_trip_reports);
    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> ignitionReports) {

    }

    @Override
    public void showEventSummary(List<Event> event) {

    }

    @Override
    public void showAcDurationSummary(List<AcDurationReport> reports) {

    }

    private <T> void showReportList(List<T> list, int layoutResourceId) {

    }

    private void drawLineDataSet(PositionChartData chartData) {
        LineDataSet set1;

        // Builds one filled green line from chartData's entries, labelled with the options'
        // description and tied to the left axis. A fill alpha of 65 out of 255 keeps the fill
        // translucent, and mode, value labels and circles follow chartData.
        set1 = new LineDataSet(chartData.getValues(), chartData.getPositionChartOptions().getDescription());
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.green));
        set1.setValueTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
        set1.setLineWidth(1.5f);
        set1.setFillAlpha(65);
        set1.setMode(chartData.getMode());
        set1.setDrawFilled(true);
        set1.setDrawValues(chartData.isDrawValues());
        set1.setDrawCircles(chartData.isDrawCircles());
        set1.setCircleColor(androidx.core.content.ContextCompat.getColor(this, R.color.green_dark));
        set1.setFillColor(androidx.core.content.ContextCompat.getColor(this, R.color.green));
        set1.setDrawCircleHole(true);

// create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // setData replaces any earlier data, so each call leaves exactly one line on the chart.
        chart.setData(data);
    }

    private void configureChart(PositionChartData chartData) {
        // Clearing, resetting the zoom and redrawing first drops the previous selection's data and
        // viewport before the new setup is applied.
        chart.clear();
        chart.fitScreen();
        chart.invalidate();
        chart.getDescription().setText(chartData.getPositionChartOptions().getDescription() + " Data");
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(true);
        chart.setHighlightPerDragEnabled(true);
        // enable pinch zoom to avoid scaling x and y axis separately
        chart.setPinchZoom(true);
        // Both axes animate over 2000 ms each time a selection is charted.
        chart.animateXY(2000, 2000);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_wan));
        MarkerView mv = new ChartMarkerView(this, R.layout.erth_chart_custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);
        // The data is set before the legend and axes are configured, and invalidate redraws with
        // the new set.
        drawLineDataSet(chartData);
        chart.invalidate();
        //Legend
        Legend l = chart.getLegend();
        l.setEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(0.003f);
        // X values are formatted as times using chartData's reference timestamp.
        xAxis.setValueFormatter(new TimeAxisFormatter(chartData.getReferenceTimeStamp()));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        // The left axis is fixed from 0 to chartData's y maximum, and the right axis is disabled
        // below so only one scale is drawn.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(chartData.getyAxisMaximum());
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.BLACK);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

    }

    @Override
    public void showEmpty() {
        // showEmpty shows the progress dialog rather than an empty state; hideProgress closes it
        // again.
        progressDialog.show();
    }

    @Override
    public void showMessage(String message) {
        // An empty LineData replaces the old line, so stale data is not left on screen alongside
        // the message.
        chart.setData(new LineData());
        chart.invalidate();
        showToastMessage(message);
    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> deviceCumPositions) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationReportArrayList) {

    }

    @Override
    public void showStopReports(List<StopReport> reports) {
        showReportList(reports, R.layout.erth_list_item_stop_reports);
    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void showPositionReports(List<Position> report) {
        if (EmptyUtils.isEmptyCollection(report)) return;
        chart.setVisibility(View.VISIBLE);
        selectObjectMaterialSpinner.setVisibility(View.VISIBLE);
        setupPositionSpinner(null, report);
    }

    @Override
    public void showPositionTrail(List<Position> report) {

    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

        // Only the first position's address is shown, as a short message; an empty list shows
        // nothing.
        if (!EmptyUtils.isEmptyCollection(positions)) {
            this.showShortMessage(positions.get(0).getAddress());
        }
    }

    @Override
    public void showEventReports(List<Event> events) {

    }

    @Override
    public void showSummaryReports(List<SummaryReport> report) {

    }

    @Override
    public void showAcDurationReports(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showTripReports(List<TripReport> report) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> reports) {

    }

    @Override
    public void showGroups(List<Group> groups) {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData historyData) {
        // Unlike the position callbacks, there is no empty check here; the chart is made visible
        // and the history's original positions feed the spinner.
        chart.setVisibility(View.VISIBLE);
        selectObjectMaterialSpinner.setVisibility(View.VISIBLE);
        setupPositionSpinner(historyData, null);
    }

    @Override
    public void setPlaybackPlaying(boolean isPlaying) {

    }

    @Override
    public void onPlaybackEnd() {
        // Clears and hides both the chart and the object spinner, then tells the user no data was
        // found.
        chart.clear();
        chart.invalidate();
        chart.setVisibility(View.GONE);
        selectObjectMaterialSpinner.setVisibility(View.GONE);
        showToastMessage("No data found");
    }

    @Override
    public void showDeviceList(List<Device> payload) {

    }

    @Override
    public void showDeviceStatus(List<Device> payload) {

    }

    @Override
    public void showDeviceSearch(List<Device> payload) {

    }

    @Override
    public void showDeviceFilter(List<Device> payload) {

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the time-spinner helper; timeSpinnerHelper is set only once
        // onCreate reaches initPresenters.
        timeSpinnerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_device_chart);
        // Binding must come before setupToolbar, which uses the bound toolbar field.
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Charts", null, Boolean.TRUE);
        AppComponent component = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills the presenters, user, gson and appStates. sendUserUpdate needs user and
        // the parsing below needs gson, so this step must come first.
        DeviceChartComponent.builder()
                .setAppComponent(component)
                .setUserModule(new DeviceSearchModule())
                .setStatusModule(new GroupListModule())
                .setChartModule(new ReportModule())
                .setSensorModule(new HistoryModule())
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(component, user);

        new TypeToken<ArrayList<Device>>() {}.getType();
        // Gson returns null for a missing extra, and the null check below handles that case.
        deviceCumPositions = gson.fromJson(getIntent().getStringExtra("ex_data"), listType);

        if (deviceCumPositions != null) {
            for (DeviceCumPosition deviceCumPosition : deviceCumPositions) {
                devices.add(deviceCumPosition.getDevice());
                deviceIds.add(deviceCumPosition.getDevice().getId());
            }
        }
        // The "data" device is appended after the "ex_data" ones; when present, it alone is sent
        // by fetchPositionHistory.
        device = gson.fromJson(getIntent().getStringExtra("data"), Device.class);
        if (device != null) {
            devices.add(device);
            deviceIds.add(device.getId());
        }
        // Presenters are attached only after devices and ids are collected, so any fetch started
        // by the time spinner sees them.
        initPresenters();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancelRequest is used for eventPresenter and positionPresenter, and dispose for the
        // other two.
        eventPresenter.cancelRequest();
        devicePresenter.dispose();
        reportPresenter.dispose();
        positionPresenter.cancelRequest();
    }
}
