/*
 * Sorts IgnitionDurationReport items newest first: swapping the arguments turns the start times'
 * natural ascending order into descending order.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;

import java.util.Comparator;

public class IgnitionDurationComparator implements Comparator<IgnitionDurationReport> {
    @Override
    public int compare(IgnitionDurationReport trip1, IgnitionDurationReport trip2) {
        return trip2.getStartTime().compareTo(trip1.getStartTime());
    }
}
