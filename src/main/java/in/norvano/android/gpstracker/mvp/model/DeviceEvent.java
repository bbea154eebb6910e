package in.norvano.android.gpstracker.mvp.model;

/**
 * Posted on the event bus when a device was edited or deleted, so lists on other screens
 * update their copy.
 */
public class DeviceEvent extends BusEvent {

    private Device device;

    public DeviceEvent(OBJECT_OPERATION operation, Device device) {
        super(operation);
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
