package in.norvano.android.gpstracker.mvp.model;

/**
 * An option read from the app's raw JSON lists (map layers, coordinate formats, device
 * categories, alarm kinds, ...): the key that is stored, which may be text or a number, and the
 * name of the string resource that describes it. showName holds the resolved text.
 */
public class KeyName {

    private Object key;
    private String name;
    private String showName;

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Returns showName, so spinners that list these options show the resolved text.
     */
    @Override
    public String toString() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
