package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.ResetOwnPasswordData;
import in.norvano.android.gpstracker.mvp.model.User;
import io.reactivex.Single;

/**
 * Repository of the change-password screen: sends the held user's current and new password.
 */
public class PasswordResetInteractor {
    private final ApiService apiService;

    private User user;

    private ResetOwnPasswordData resetData;

    public PasswordResetInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    /**
     * PUT users/{id}/resetOwnPassword with {password, newPassword}; answers the updated user.
     */
    public Single<User> resetPassword() {
        return apiService.resetOwnPassword(user, resetData);
    }
}
