package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Group;
import io.reactivex.Single;
import retrofit2.Response;

/**
 * Creates, updates and deletes a group (POST groups, PUT and DELETE groups/{id}).
 * The group is stored until the next request.
 */
public class GroupEditInteractor {
    private final ApiService apiService;

    private Group group;

    public GroupEditInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Single<Group> createGroup() {
        return apiService.addGroup(group);
    }

    public Single<Group> updateGroup() {
        return apiService.updateGroup(group);
    }

    public Single<Response<Void>> deleteGroup() {
        return apiService.deleteGroup(group);
    }
}
