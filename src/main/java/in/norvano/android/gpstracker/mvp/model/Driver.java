package in.norvano.android.gpstracker.mvp.model;

/**
 * A driver, told apart by the identifier a device reports for him (for example an RFID tag).
 */
public class Driver extends ExtendedModel {

    private String name;
    private String uniqueId;

    public String getName() {
        return name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
