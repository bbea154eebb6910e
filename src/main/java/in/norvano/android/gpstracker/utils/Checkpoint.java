package in.norvano.android.gpstracker.utils;

/**
 * A time paired with a label; the unit of the time is not fixed here.
 */
public class Checkpoint {
    private long time;
    private String label;

    public long getTime() {
        return this.time;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The phone number a new user is given, and the device linked to the user once it is saved,
     * when the user screen is opened with a checkpoint.
     */
    private String phone;
    private long deviceId;

    public String getPhone() {
        return this.phone;
    }

    public long getDeviceId() {
        return this.deviceId;
    }
}
