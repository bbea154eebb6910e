/*
 * Orders trip reports by start time, newest first, by comparing o2 against o1.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.TripReport;

import java.util.Comparator;

public class TripReportStartTimeComparator implements Comparator<TripReport> {

    @Override
    public int compare(TripReport o1, TripReport o2) {
        return o2.getStartTime().compareTo(o1.getStartTime());
    }
}
