package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of geofences of a user, device or group (GET geofences); the filters are stored until
 * the next request and active is sent as the refresh filter.
 */
public class GeofenceListInteractor {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private long deviceId;

    private long groupId;

    private boolean active;

    public GeofenceListInteractor(ApiService apiService) {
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

    public Single<List<Geofence>> getGeofences() {
        return apiService.getGeofences(userId, deviceId, groupId, privileged, active);
    }
}
