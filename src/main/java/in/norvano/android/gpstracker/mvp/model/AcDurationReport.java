/*
 * Adds nothing to DurationReport and only gives the same report its own type.
 */
package in.norvano.android.gpstracker.mvp.model;

public class AcDurationReport  extends  DurationReport {
}
