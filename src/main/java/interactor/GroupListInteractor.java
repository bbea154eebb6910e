package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Group;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of the groups of a user (GET groups); the filters are stored until the next request.
 */
public class GroupListInteractor {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    public GroupListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Single<List<Group>> getGroups() {
        return apiService.getGroups(privileged, userId);
    }
}
