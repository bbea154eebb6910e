package in.norvano.android.gpstracker.mvp.model;

/**
 * Adds nothing to DurationReport; like AcDurationReport it exists as a separate type, here for the
 * ignition input.
 */
public class IgnitionDurationReport extends DurationReport {
}
