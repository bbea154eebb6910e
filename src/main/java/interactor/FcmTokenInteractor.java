/*
 * Sends the stored push token data for the stored user through ApiService.updateFcmToken and
 * returns the user the server answers with; call setUser and setUpdateData first.
 */
package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.User;
import io.reactivex.Single;

/**
 * Repository that registers the stored push token data for the stored user.
 */
public class FcmTokenInteractor {
    private final ApiService apiService;

    private FcmTokenUpdateData updateData;

    private User user;

    public FcmTokenInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUpdateData(FcmTokenUpdateData updateData) {
        this.updateData = updateData;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Both fields are read when this method runs, not later when the Single is subscribed.
     */
    public Single<User> updateToken() {
        return apiService.updateFcmToken(user, updateData);
    }
}
