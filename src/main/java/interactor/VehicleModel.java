package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Command;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of commands: the saved commands of a user, device or group, and the commands a
 * device can be sent. The filters are stored until the next request.
 */
public class VehicleModel {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private long deviceId;

    private long groupId;

    private boolean flag;

    public VehicleModel(ApiService apiService) {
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

    /**
     * Sent as the refresh filter.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Single<List<Command>> commands() {
        return apiService.getCommands(userId, deviceId, groupId, privileged, flag);
    }

    public Single<List<Command>> deviceCommands() {
        return apiService.getQueuedCommands(deviceId);
    }
}
