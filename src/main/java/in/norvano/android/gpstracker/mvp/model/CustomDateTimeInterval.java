/*
 * Describes a reporting time range: its start and end DateTime, the DATE_INTERVAL_MODE that
 * produced it, a label, and optional display strings built for a time zone. The five-argument
 * constructor fills the display strings and zone id only when it is given a TimeZone. The
 * two-argument constructor sets just the two ends and leaves everything else null. toString
 * returns the label, which is null after the two-argument constructor.
 */
package in.norvano.android.gpstracker.mvp.model;

import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.TimeZone;

import org.joda.time.DateTime;

public class CustomDateTimeInterval {
    private DateTime from;
    private DateTime to;
    private DATE_INTERVAL_MODE dateIntervalMode;
    private String description;
    private String fromDesc;
    private String toDesc;
    private String timezone;

    public CustomDateTimeInterval(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public CustomDateTimeInterval(DateTime from, DateTime to, DATE_INTERVAL_MODE dateIntervalMode,
                                  String description, TimeZone timeZone) {
        this.from = from;
        this.to = to;
        this.dateIntervalMode = dateIntervalMode;
        this.description = description;
        // Without a zone, fromDesc, toDesc and timezone stay null. Both ends use the same pattern
        // so they read alike, and ReportFormats expands the %..% tokens.
        if (timeZone != null) {
            this.fromDesc = ReportFormats.formatTimeWithPattern(timeZone, from, "%MM% %dd%, %kk%:%ii% %AA%");
            this.toDesc = ReportFormats.formatTimeWithPattern(timeZone, to, "%MM% %dd%, %kk%:%ii% %AA%");
            // Keeps only the zone's id string, such as "UTC", not the TimeZone object.
            this.timezone = timeZone.getID();
        }
    }

    public DATE_INTERVAL_MODE getDateIntervalMode() {
        return dateIntervalMode;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getFrom() {
        return from;
    }

    public String getFromDesc() {
        return fromDesc;
    }

    public String getTimezone() {
        return timezone;
    }

    public DateTime getTo() {
        return to;
    }

    public String getToDesc() {
        return toDesc;
    }

    public void setDateIntervalMode(DATE_INTERVAL_MODE dateIntervalMode) {
        this.dateIntervalMode = dateIntervalMode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public void setFromDesc(String fromDesc) {
        this.fromDesc = fromDesc;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public void setToDesc(String toDesc) {
        this.toDesc = toDesc;
    }

    @Override
    public String toString() {
        return description;
    }
}
