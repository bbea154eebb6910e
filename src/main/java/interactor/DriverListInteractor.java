package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Driver;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of drivers of a user, device or group (GET drivers); the filters are stored until the
 * next request and active is sent as the refresh filter.
 */
public class DriverListInteractor {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private long deviceId;

    private long groupId;

    private boolean active;

    public DriverListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Single<List<Driver>> getDrivers() {
        return apiService.getDrivers(userId, deviceId, groupId, privileged, active);
    }
}
