package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.USER_TYPE;
import in.norvano.android.gpstracker.mvp.model.User;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of user lists: the users under the stored user id (all, or of one type), a device's
 * users, and the online user search.
 */
public class UserListInteractor {
    private final ApiService apiService;

    private long userId;

    public UserListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Single<List<User>> getUsersByType(USER_TYPE type) {
        return apiService.getUsersByType(userId, type);
    }

    public Single<List<User>> getDeviceUsers(long deviceId) {
        return apiService.getDeviceUsers(deviceId);
    }

    /**
     * All the users under the stored user id.
     */
    public Single<List<User>> getUsers() {
        return apiService.getUsersByType(userId, USER_TYPE.ALL);
    }

    public Single<List<User>> searchUsers(SearchQuery query) {
        return apiService.searchUsers(query);
    }
}
