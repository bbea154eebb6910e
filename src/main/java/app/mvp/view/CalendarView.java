/*
 * Callbacks that deliver Calendar lists to a view, either as calendars or as events.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public interface CalendarView extends BaseView{
    void showCalendars(List<Calendar> data);
    void showCalendarEvents(List<Calendar> data);

}
