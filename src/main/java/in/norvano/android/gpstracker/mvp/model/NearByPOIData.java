package in.norvano.android.gpstracker.mvp.model;

/**
 * A kind of nearby place to search the map for, with its title and icon.
 */
public class NearByPOIData {

    private String title;
    /**
     * Drawable resource id of the icon.
     */
    private int resourceId;

    public NearByPOIData(String title, int resourceId) {
        this.title = title;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }
}
