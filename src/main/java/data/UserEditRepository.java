package data;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.ExpirationRequest;
import in.norvano.android.gpstracker.mvp.model.PointsRequest;
import in.norvano.android.gpstracker.mvp.model.PublicAPIToken;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.VendorWhiteRequest;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.Response;

/**
 * Repository of the user edit and profile screens: the calls on one user that UserEditPresenter
 * makes. The calls without a user parameter act on the user last given to setUser.
 */
public class UserEditRepository {
    private final ApiService apiService;

    private User user;

    public UserEditRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Deletes the held user (DELETE users/{id}); the answer has no body.
     */
    public Single<Response<Void>> performUserAction() {
        return apiService.deleteUser(user);
    }

    public Single<User> extendExpiration(ExpirationExtendRequest request) {
        return apiService.extendUserExpiration(request);
    }

    public Single<PublicAPIToken> getPublicApiToken(long userId) {
        return apiService.getPublicApiToken(userId);
    }

    /**
     * The manager of the given user (GET users/{id}/getUserManager).
     */
    public Single<User> addUser(User user) {
        return apiService.getUserProfile(user);
    }

    /**
     * Creates the held user (POST users).
     */
    public Single<User> createUser() {
        return apiService.saveUser(user);
    }

    /**
     * The number of devices of the held user.
     */
    public Single<Long> loadUserId() {
        return apiService.getUserCount(user.getId());
    }

    public Single<User> uploadUserImage(MultipartBody.Part part) {
        return apiService.uploadUserImage(part);
    }

    /**
     * Saves the held user (PUT users/{id}).
     */
    public Single<User> updateUser() {
        return apiService.updateUserProfile(user);
    }

    public Single<User> updateExpiration(ExpirationRequest request) {
        return apiService.setUserExpiration(request);
    }

    public Single<User> updatePoints(PointsRequest request) {
        return apiService.addPoints(request);
    }

    public Single<VendorPublicDetails> requestVendorWhite(VendorWhiteRequest request) {
        return apiService.requestVendorWhitelist(request);
    }

    public Single<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type, long userId, MultipartBody.Part part) {
        return apiService.uploadVendorImage(type, userId, part);
    }
}
