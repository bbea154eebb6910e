/*
 * Two shared millisecond intervals, 2 s and 10 s, that can be reassigned.
 */
package in.norvano.android.gpstracker.utils;

public class TimingConstants {
    public static int shortIntervalMillis = 2 * 1000;
    public static int longIntervalMillis = 10 * 1000;
}
