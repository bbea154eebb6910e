package in.norvano.android.gpstracker.mvp.model;

/**
 * Something addressed to or coming from one device, such as a command, an event or a position.
 * The type string names its kind, for example "engineStop" for a command or "alarm" for an event.
 */
public class Message extends ExtendedModel {

    private long deviceId;
    private String type;

    public long getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
