package in.norvano.android.gpstracker.mvp.model;

/**
 * A named schedule that geofences and notifications can be limited to. An id of 0 means no
 * calendar; the screens add such an entry named "No Value" at the top of their lists.
 */
public class Calendar extends ExtendedModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name, so spinners that list calendars show it.
     */
    @Override
    public String toString() {
        return name;
    }
}
