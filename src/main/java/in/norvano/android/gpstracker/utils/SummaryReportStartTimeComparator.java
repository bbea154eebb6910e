/*
 * Orders summary reports by start time, newest first, by comparing o2 against o1.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.SummaryReport;

import java.util.Comparator;

public class SummaryReportStartTimeComparator implements Comparator<SummaryReport> {

    @Override
    public int compare(SummaryReport o1, SummaryReport o2) {
        return o2.getStartTime().compareTo(o1.getStartTime());
    }
}
