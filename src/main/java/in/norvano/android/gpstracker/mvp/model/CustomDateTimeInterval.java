package in.norvano.android.gpstracker.mvp.model;

import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.TimeZone;

import oe.b_2;

/**
 * A from/to range with optional display strings. The short constructor leaves mode, description,
 * display strings and timezone all null.
 */
public class CustomDateTimeInterval {
    private b_2 from;
    private b_2 to;
    private DATE_INTERVAL_MODE dateIntervalMode;
    private String description;
    private String fromDesc;
    private String toDesc;
    private String timezone;

    public CustomDateTimeInterval(b_2 from, b_2 to) {
        this.from = from;
        this.to = to;
    }

    /**
     * The display strings and timezone id are filled only when timeZone is non-null. Otherwise
     * they stay null and toString gives only description.
     */
    public CustomDateTimeInterval(b_2 from, b_2 to, DATE_INTERVAL_MODE dateIntervalMode,
                                  String description, TimeZone timeZone) {
        this.from = from;
        this.to = to;
        this.dateIntervalMode = dateIntervalMode;
        this.description = description;
        if (timeZone != null) {
            // Both ends are formatted with the same pattern and zone, so from and to can be shown
            // side by side.
            this.fromDesc = ReportFormats.formatTimeWithPattern(timeZone, from, "%MM% %dd%, %kk%:%ii% %AA%");
            this.toDesc = ReportFormats.formatTimeWithPattern(timeZone, to, "%MM% %dd%, %kk%:%ii% %AA%");
            this.timezone = timeZone.getID();
        }
    }

    public DATE_INTERVAL_MODE getDateIntervalMode() {
        return dateIntervalMode;
    }

    public String getDescription() {
        return description;
    }

    public b_2 getFrom() {
        return from;
    }

    public String getFromDesc() {
        return fromDesc;
    }

    public String getTimezone() {
        return timezone;
    }

    public b_2 getTo() {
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

    public void setFrom(b_2 from) {
        this.from = from;
    }

    public void setFromDesc(String fromDesc) {
        this.fromDesc = fromDesc;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTo(b_2 to) {
        this.to = to;
    }

    public void setToDesc(String toDesc) {
        this.toDesc = toDesc;
    }

    /**
     * Returns description, which may be null. Views that call toString on this object show that
     * text.
     */
    @Override
    public String toString() {
        return description;
    }
}
