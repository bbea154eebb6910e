/*
 * Holds the int resource id of the date_time_range_picker layout.
 */
package app.datetimepicker;

public final class LayoutIds {

    public static final int date_time_range_picker = 2131558401;

}
