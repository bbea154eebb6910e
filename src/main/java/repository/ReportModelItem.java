package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of computed attributes of a user, device or group (GET attributes/computed); the
 * filters are stored until the next request and flagEnabled is sent as the refresh filter.
 */
public class ReportModelItem {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private long deviceId;

    private long groupId;

    private boolean flagEnabled;

    public ReportModelItem(ApiService apiService) {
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

    public Single<List<Attribute>> attributes() {
        return apiService.getAttributes(userId, deviceId, groupId, privileged, flagEnabled);
    }
}
