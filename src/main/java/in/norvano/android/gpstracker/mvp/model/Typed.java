package in.norvano.android.gpstracker.mvp.model;

/**
 * A name from a server list of kinds, such as a notification type ("alarm", "geofenceEnter", ...).
 */
public class Typed {

    private String type;

    public String getType() {
        return type;
    }
}
