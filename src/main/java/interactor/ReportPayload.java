package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.LoginCredential;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import io.reactivex.Single;

/**
 * Repository of the sign-in screens: logs in with the saved credential and looks a vendor up by
 * its code.
 */
public class ReportPayload {
    private final ApiService apiService;

    private LoginCredential credential;

    public ReportPayload(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The credential the next login() sends.
     */
    public void saveCredential(LoginCredential credential) {
        this.credential = credential;
    }

    public Single<User> login() {
        return apiService.login(credential);
    }

    public Single<VendorPublicDetails> fetchVendor(String code) {
        return apiService.getVendorDetails(code);
    }
}
