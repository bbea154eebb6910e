package in.norvano.android.gpstracker.mvp.model;

/**
 * The fuel-readings attribute the server computed from calibration readings, as Base64
 * text of the attribute value.
 */
public class DeviceFuelReadingAttributeValue {

    private String value;

    public String getValue() {
        return value;
    }
}
