/*
 * Wraps the API service calls for a single device. setDevice stores the device that most calls
 * read, while request-based calls such as updateAttributes, extendExpiration, shareLiveLocation
 * and changeOwner carry their own target. Each call returns the API service's Single without
 * subscribing to it.
 */
package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.ChangeDeviceOwner;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import in.norvano.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import io.reactivex.Single;
import retrofit2.Response;

/**
 * Repository of the actions on one device; most of them act on the stored device.
 */
public class DeviceInteractor {
    private final ApiService apiService;

    /**
     * Null until setDevice. The calls that read device.getId() throw NullPointerException if it is
     * unset, while deleteDevice and updateDevice pass the stored reference to the API service as
     * it is.
     */
    private Device device;

    public DeviceInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Single<Response<Void>> deleteDevice() {
        return apiService.deleteDevice(device);
    }

    /**
     * Deletes the stored device's positions and events.
     */
    public Single<Device> deleteHistory() {
        // The id is read when this method runs, so a later setDevice does not change which device
        // an already returned Single targets.
        return apiService.deleteAllPositionsAndEvents(device.getId());
    }

    public Single<Device> updateAttributes(DeviceGenericAttributeUpdates updates) {
        return apiService.updateDeviceAttributes(updates);
    }

    public Single<Device> extendExpiration(ExpirationExtendRequest request) {
        return apiService.extendDeviceExpiration(request);
    }

    public Single<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request) {
        return apiService.shareLiveLocation(request);
    }

    public Single<Device> setParkingMode(boolean enable) {
        return apiService.setParkingMode(device.getId(), enable);
    }

    public Single<Device> getDevice() {
        // Returns a fresh copy from the server rather than the stored device; the true flag is
        // passed through as is.
        return apiService.getDeviceById(device.getId(), true);
    }

    public Single<Device> updateDevice() {
        return apiService.updateDevice(device);
    }

    public Single<Response<Void>> updateAccumulators(DeviceAccumulators accumulators) {
        return apiService.updateDeviceAccumulators(device.getId(), accumulators);
    }

    /**
     * Uses the device passed in, not the stored one, so it works even if setDevice was never
     * called.
     */
    public Single<Device> updateFuelAttribute(Device device, DeviceFuelReadingsAttribute readingsAttribute) {
        return apiService.updateDeviceFuelReadings(device, readingsAttribute);
    }

    public Single<Device> changeOwner(ChangeDeviceOwner request) {
        return apiService.changeDeviceOwner(request);
    }
}
