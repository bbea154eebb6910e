/*
 * Orders AcDurationReport items by start time, newest first, by comparing the second argument's
 * start time against the first's.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;

import java.util.Comparator;

public class AcDurationReportComparator implements Comparator<AcDurationReport> {
    @Override
    public int compare(AcDurationReport trip1, AcDurationReport trip2) {
        return trip2.getStartTime().compareTo(trip1.getStartTime());
    }
}
