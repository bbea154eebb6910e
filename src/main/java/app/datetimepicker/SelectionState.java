/*
 * Names the int values 0 and 1 as OFF and ON.
 */
package app.datetimepicker;

public class SelectionState {
    public static final int OFF = 0;
    public static final int ON = 1;
}
