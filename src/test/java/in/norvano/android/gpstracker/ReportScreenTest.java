/*
 * Drives the report and device chart screens as the device menus open them. The data extra carries
 * the device, and the period is set to the last seven days. The tests cover viewing each report
 * type, filtering events, downloading, mailing, opening an event on the map and charting
 * positions. requestPaths() returns the request paths made since its previous call. The tests call
 * it first to drop earlier traffic. The last test feeds custom periods through onActivityResult
 * and expects each to be refused before any request.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.Position;

import java.io.File;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import trackingserver.Store;

/**
 * The report screen and the device chart, opened with a device as the device menus
 * open them, over the last seven days; then the period rules.
 */
public class ReportScreenTest extends DeviceScreensTestBase {

    /**
     * Spinner indexes: 0 is the events report in the report list, and 4 is the last seven days in
     * the period list.
     */
    private static final int EVENT = 0, LAST_7_DAYS = 4;
    /**
     * The Accept type the Excel mail is expected to carry.
     */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    @Test
    public void viewsEachReportAsAList() throws Exception {
        signIn("admin", "admin123");
        ERTH_ReportActivity report = openReport(3); // Van 3 reports its AC too
        // The expected endpoint for each report-spinner index in order. Indexes 1 and 2 both use
        // the summary endpoint.
        String[] endpoints = {"events", "summary", "summary", "ignitionDuration", "acDuration", "stops", "trips"};
        for (int type = 0; type < endpoints.length; type++) {
            pick(report.reportMaterialSpinner, type);
            pick(report.timeMaterialSpinner, LAST_7_DAYS);
            requestPaths();
            // A new adapter object shows that this view's reply was bound.
            Object before = report.reportAdapter;
            click(report.findViewById(R.id.view));
            // The wait also ends on a toast, so a failed report fails the next assertion with the
            // toast text as its message.
            await(() -> report.reportAdapter != before && !report.reportAdapter.getData().isEmpty()
                    || ShadowToast.getTextOfLatestToast() != null);
            assertTrue(endpoints[type] + ": " + ShadowToast.getTextOfLatestToast(), report.reportAdapter != before);
            List<String> paths = requestPaths();
            assertTrue(paths.toString(), paths.get(0).startsWith("/api/reports/" + endpoints[type] + "?"));
            // The device passed in the intent is the one queried.
            assertTrue(paths.get(0).contains("deviceId=3"));
        }
    }

    @Test
    public void opensOnTheSummaryReportWhenOnlyDeviceIdsAreKnown() throws Exception {
        signIn("customer", "customer123");
        // These lists are static and shared between tests. Emptying the positions and adding only
        // id 1 leaves the screen knowing just device ids.
        ERTH_DashboardActivity.deviceCumPositions.clear();
        ERTH_DashboardActivity.allDeviceIds.add(1L);
        try {
            ERTH_ReportActivity report = open(ERTH_ReportActivity.class, new Intent());
            assertEquals("Summary Report", report.reportMaterialSpinner.getText().toString());
        } finally {
            // Emptied again so later tests do not inherit the id.
            ERTH_DashboardActivity.allDeviceIds.clear();
        }
    }

    @Test
    public void filtersTheEventTypes() throws Exception {
        signIn("customer", "customer123");
        ERTH_ReportActivity report = openReport(1);
        pick(report.reportMaterialSpinner, EVENT);
        pick(report.timeMaterialSpinner, LAST_7_DAYS);

        click(report.findViewById(R.id.eventFilter));
        // "Clear All" unselects every event type, then the ignition-on chip selects just that one.
        click(chip(report.eventsSelectionChipCloud, "Clear All"));
        click(chip(report.eventsChipCloud, report.resolveStringResource("eventIgnitionOn")));
        requestPaths();
        click(report.findViewById(R.id.view));
        await(() -> report.reportAdapter != null);

        String path = requestPaths().get(0);
        // Two parts from split("type=") mean exactly one type parameter was sent.
        assertTrue(path, path.startsWith("/api/reports/events?") && path.split("type=").length == 2
                && path.contains("type=ignitionOn"));
        assertTrue(report.reportAdapter.getData().stream()
                .allMatch(row -> "ignitionOn".equals(((Event) row).getType())));
    }

    @Test
    public void downloadsAReportThenOpensOrBrowsesIt() throws Exception {
        signIn("admin", "admin123");
        ERTH_ReportActivity report = openReport(1);
        started(report); // the storage permission asked on start, then the answer
        // Grants the storage permission under request code 100.
        report.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // open: a chooser for the file, handed out by the app's file provider
        download(report, "View");
        // The download asks for the summary of device 1 as Excel.
        assertTrue(requestPaths().stream().anyMatch(path -> path.startsWith("/api/reports/summary?deviceId=1&from=")));
        // The chooser wraps the view intent in EXTRA_INTENT.
        Intent view = started(report).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri file = view.getData();
        assertEquals("com.millitrack.earthinfotech.gpstracker.provider", file.getAuthority());
        assertTrue(file.getPath().endsWith(".xlsx"));
        // The file is found under the tracker directory by the last segment of the provider URI.
        // The \A delimiter reads it whole.
        try (Scanner in = new Scanner(new File(BaseActivity.getTrackerDirectory(report), file.getLastPathSegment()), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("Truck 1"));
        }

        // browse: the file browser on the download folder, which lists the file
        download(report, "Browse");
        Intent browse = started(report);
        // The browser starts in the same directory the file was saved to.
        assertEquals(BaseActivity.getTrackerDirectory(report), browse.getStringExtra("INITIAL_DIRECTORY"));
        Activity browser = open(com.aditya.filebrowser.BasicFileBrowser.class, browse);
        // textOf gathers the texts of the browser's views, which include the file name.
        assertTrue(textOf(browser.getWindow().getDecorView()).contains(file.getLastPathSegment()));
    }

    @Test
    public void mailsAReportInTheChosenFormat() throws Exception {
        signIn("admin", "admin123");
        ERTH_ReportActivity report = openReport(1);
        String[][] formats = {{"Excel", XLSX}, {"Pdf", "application/pdf"}};
        for (String[] format : formats) {
            click(report.findViewById(R.id.email));
            // Confirm chooses Excel and cancel chooses Pdf, matching each entry in formats.
            press(sweetDialog("Excel or Pdf?"), format[0].equals("Excel")
                    ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button);
            press(sweetDialog("Confirm Email Id?"), cn.pedant.SweetAlert.R.id.confirm_button);
            assertEquals("Report sent successfully.", sweetDialog("Success").getContentText());
            // Closes the success dialog so the next round finds fresh dialogs.
            press(sweetDialog("Success"), cn.pedant.SweetAlert.R.id.confirm_button);
        }
        List<JsonObject> mails = server.store().table("mails");
        // One mail per format, stored in the order sent, so mails line up with formats.
        assertEquals(2, mails.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("summary", mails.get(i).get("report").getAsString());
            assertEquals(formats[i][1], mails.get(i).get("accept").getAsString());
            assertEquals("admin@example.com", mails.get(i).get("email").getAsString());
        }
    }

    @Test
    public void anEventRowOpensItsPlaceOnTheMap() throws Exception {
        signIn("admin", "admin123");
        ERTH_ReportActivity report = openReport(1);
        pick(report.reportMaterialSpinner, EVENT);
        pick(report.timeMaterialSpinner, LAST_7_DAYS);
        click(report.findViewById(R.id.view));
        await(() -> report.reportAdapter != null && !report.reportAdapter.getData().isEmpty());
        // Drops that intent so the next started activity is the map.
        shadowOf(report).getNextStartedActivity(); // the storage permission asked on start

        Event event =
                (Event) report.reportAdapter.getData().get(0);
        // Tapping the first row opens the map for its event.
        report.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent map = started(report);
        assertEquals(ERTH_MapPerEventActivity.class.getName(), map.getComponent().getClassName());
        // The data extra is the event's position as JSON, and ex_data is the device.
        assertEquals(event.getPositionId(), gson.fromJson(map.getStringExtra("data"), Position.class).getId());
        assertEquals(1L, gson.fromJson(map.getStringExtra("ex_data"), Device.class).getId());
    }

    @Test
    public void chartsTheDevicesPositions() throws Exception {
        signIn("admin", "admin123");
        ERTH_DeviceChartActivity chart = open(ERTH_DeviceChartActivity.class, intent(device(1), null));
        // Choosing a period loads the positions; the wait ends once the chart has entries.
        pick(chart.timeMaterialSpinner, LAST_7_DAYS);
        await(() -> chart.chart.getData() != null && chart.chart.getData().getEntryCount() > 0);

        assertEquals(View.VISIBLE, chart.chart.getVisibility());
        // the first series is the speed while moving
        assertEquals(server.store().positions(1, Long.MIN_VALUE, Long.MAX_VALUE).stream()
                        .filter(p -> Store.attrs(p).get("motion").getAsBoolean()).count(),
                chart.chart.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void refusesAPeriodOverAMonthOrEndingBeforeItStarts() throws Exception {
        signIn("admin", "admin123");
        ERTH_ReportActivity report = openReport(1);
        // One day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 24 * 3600_000L;
        requestPaths();

        // Forty days back is longer than a month.
        customPeriod(report, now - 40 * day, now);
        click(report.findViewById(R.id.view));
        assertEquals("Dates difference can't be more than 1 month", ShadowToast.getTextOfLatestToast());

        // The period starts a day after it ends.
        customPeriod(report, now, now - day);
        click(report.findViewById(R.id.view));
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // Neither refused period reached the server.
        assertTrue(requestPaths().isEmpty());
    }

    /** The report screen as the device menu opens it (data = the device). */
    private ERTH_ReportActivity openReport(long deviceId) throws Exception {
        // device(id) becomes the data extra; intent() gets null as its second argument.
        return open(ERTH_ReportActivity.class, intent(device(deviceId), null));
    }

    /** Downloads the summary as Excel and presses this button of the snackbar telling it is done. */
    private void download(ERTH_ReportActivity report, String button) throws Exception {
        click(report.findViewById(R.id.download));
        press(sweetDialog("Excel or Pdf?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // The snackbar appears only after the download finishes.
        await(() -> snackbarButton(report, button) != null);
        click(snackbarButton(report, button));
    }

    /** The period the custom date-range picker hands back. */
    private static void customPeriod(ERTH_ReportActivity report, long from, long to) {
        Intent picked = new Intent().putExtra("startTimeInMillis", from).putExtra("endTimeInMillis", to)
                .putExtra("timeZone", "Asia/Kolkata");
        // 1111 is the request code the screen expects for the picker's result.
        report.onActivityResult(1111, Activity.RESULT_OK, picked);
    }

    private static View chip(ViewGroup cloud, String label) {
        for (int i = 0; i < cloud.getChildCount(); i++) {
            if (((TextView) cloud.getChildAt(i)).getText().toString().equals(label)) {
                return cloud.getChildAt(i);
            }
        }
        // Fails the test when no chip has this exact label.
        throw new AssertionError("no chip " + label);
    }
}
