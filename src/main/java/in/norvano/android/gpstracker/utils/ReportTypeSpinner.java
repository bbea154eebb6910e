/*
 * Fills a MaterialSpinner with report types, showing some types only to privileged users. Every
 * selection is forwarded to the listener with the chosen text and a flag that is true for route or
 * position reports. With setDefault set, the constructor also selects "Summary Report" and
 * notifies the listener at once.
 */
package in.norvano.android.gpstracker.utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeSpinner {

    public ReportTypeSpinner(MaterialSpinner spinner, OnReportSelectedListener callback, boolean setDefault, boolean isPrivilegedUser) {

        List<String> reportItems = new ArrayList<>();
        // "Event" at the top and "Position Report" at the bottom appear only for privileged users.
        if (isPrivilegedUser) {
            reportItems.add("Event");
        }
        reportItems.add("Summary Report");
        reportItems.add("Summary (Days)");
        reportItems.add("Ignition Report");
        reportItems.add("AC Report");
        reportItems.add("Stop Report");
        reportItems.add("Trip Report");
        reportItems.add("Route Report");
        if (isPrivilegedUser) {
            reportItems.add("Position Report");
        }

        spinner.setItems(reportItems);
        // The lambda adapts the spinner's four-argument callback to onReportItemSelected, which
        // computes the route-or-position flag.
        spinner.setOnItemSelectedListener((view, i, id, item) -> onReportItemSelected(callback, view, i, id, item));

        if (setDefault) {
            // "Summary Report" sits at index 1 for privileged users, where "Event" comes first,
            // and at index 0 otherwise, so its index is looked up.
            int typeSummaryIndex = reportItems.indexOf("Summary Report");
            spinner.setSelectedIndex(typeSummaryIndex);
            // The listener is notified directly here, because setSelectedIndex is not relied on to
            // fire the selection callback. The flag is false because Summary is neither a route
            // nor a position report.
            callback.onReportSelected(reportItems.get(typeSummaryIndex), false);
        }

    }

    private boolean isRouteOrPositionReport(String text) {

        return text.equals("Route Report")
                || text.equals("Position Report");
    }

    private void onReportItemSelected(OnReportSelectedListener callback, MaterialSpinner view, int i, long id, Object item) {
        // The spinner was given String items, so the cast matches what setItems received.
        String text = (String) item;
        boolean isPosition = isRouteOrPositionReport(text);
        callback.onReportSelected(text, isPosition);
    }

    public interface OnReportSelectedListener {

        void onReportSelected(String text, boolean isRouteOrPositionReport);
    }
}
