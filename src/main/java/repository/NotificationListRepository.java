package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Notification;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of notifications of a user, device or group (GET notifications); the filters are
 * stored until the next request and flagEnabled is sent as the refresh filter.
 */
public class NotificationListRepository {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private long deviceId;

    private long groupId;

    private boolean flagEnabled;

    public NotificationListRepository(ApiService apiService) {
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

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public Single<List<Notification>> notifications() {
        return apiService.getNotifications(userId, deviceId, groupId, privileged, flagEnabled);
    }
}
