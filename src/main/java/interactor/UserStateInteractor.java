package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;
import io.reactivex.Single;

/**
 * Repository of the dashboard's fleet state: the state of the stored user's devices.
 */
public class UserStateInteractor {
    private final ApiService apiService;

    private User user;

    /**
     * True asks for the counts only (the pie chart), without the device and position list.
     */
    private boolean fullReload;

    public UserStateInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setFullReload(boolean fullReload) {
        this.fullReload = fullReload;
    }

    public Single<UserDevicesState> getUserState() {
        return apiService.getUserDevicesState(user.getId(), fullReload);
    }
}
