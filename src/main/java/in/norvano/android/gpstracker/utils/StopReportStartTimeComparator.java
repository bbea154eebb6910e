/*
 * Orders stop reports by start time, newest first, by comparing o2 against o1.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.StopReport;

import java.util.Comparator;

public class StopReportStartTimeComparator implements Comparator<StopReport> {
    @Override
    public int compare(StopReport o1, StopReport o2) {
        return o2.getStartTime().compareTo(o1.getStartTime());
    }
}
