package in.norvano.android.gpstracker.mvp.model;

/**
 * A time zone offered for choice: the zone id stored as the value (for example
 * "Asia/Kolkata") and the text shown for it.
 */
public class TimeZoneAttribute {

    private String value;
    private String showName;

    public String getValue() {
        return value;
    }

    /**
     * Returns showName, so spinners listing time zones show it.
     */
    @Override
    public String toString() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
