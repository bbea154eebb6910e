package in.norvano.android.gpstracker.mvp.model;

/**
 * A notification type offered for choice: the type key stored on the notification (for example
 * "alarm") and the text shown for it.
 */
public class NotificationParser {

    private String key;
    private String showName;

    public String getKey() {
        return key;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Returns showName, or the key while no text is set, so spinners listing types show it.
     */
    @Override
    public String toString() {
        return showName != null ? showName : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
