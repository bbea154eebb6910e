/*
 * Orders events by server time, newest first, by comparing o2 against o1.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.Event;

import java.util.Comparator;

public class EventServerTimeComparator implements Comparator<Event> {
    @Override
    public int compare(Event o1, Event o2) {
        return o2.getServerTime().compareTo(o1.getServerTime());
    }
}
