package in.norvano.android.gpstracker.mvp.model;

/**
 * A computed attribute: the server works out the value of the named position attribute for the
 * linked devices. The description says what it is for.
 */
public class Attribute extends BaseModel {

    private String attribute;
    private String description;

    public String getAttribute() {
        return attribute;
    }

    public String getDescription() {
        return description;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
