/*
 * Pairs a Device with a Position in one BaseModel so they travel together.
 */
package in.norvano.android.gpstracker.mvp.model;

import in.norvano.android.gpstracker.utils.EmptyUtils;

public class DeviceCumPosition extends BaseModel {
    private Device device;
    private Position position;

    public DeviceCumPosition() {
    }

    public DeviceCumPosition(Device device, Position position) {
        this.device = device;
        this.position = position;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Builds a label such as "Truck 7 (Driver A)" from the name and the DRIVER_NAME attribute, or
     * just "Truck 7" when the driver name is blank. A null device throws NullPointerException.
     */
    public String getDeviceNameWithDriver() {
        String driverName = getDevice().getString(Device.DRIVER_NAME);
        return getDevice().getName() + (EmptyUtils.isNotBlank(driverName) ? " (" + driverName + ")" : "");
    }

    public Position getPosition() {
        return position;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
