/*
 * Drives login and vendor lookup against ReportPayload and shows the results on a VendorView.
 * loginWith stores a credential and logs in, login saves the held credential before requesting the
 * user, and loadVendor fetches a vendor's public details by name. Both requests run on the io
 * scheduler and report on the Android main thread through ViewCallback.
 */
package presenter;

import api.ViewCallback;
import app.mvp.view.VendorView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.LoginCredential;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import interactor.ReportPayload;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter {

    private ReportPayload repository;

    private Disposable subscription;

    private VendorView view;

    private LoginCredential credential;

    public LoginPresenter(ReportPayload repository) {
        this.repository = repository;
    }

    private ViewCallback<User> userObserver() {
        return new ViewCallback<User>(view) {
            @Override
            protected void handleSuccess(User data) {
                view.showVendorUser(data);
            }
        };
    }

    private ViewCallback<VendorPublicDetails> vendorObserver() {
        return new ViewCallback<VendorPublicDetails>(view) {
            @Override
            protected void handleSuccess(VendorPublicDetails data) {
                view.showVendorProfile(data);
            }
        };
    }

    public void attachView(VendorView view) {
        this.view = view;
    }

    /**
     * subscription holds only the latest login or vendor request, and this cancels that one.
     */
    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * The credential is saved before the request, so login uses whatever loginWith last stored.
     * Calling login directly passes the held credential to saveCredential, and that credential is
     * null until loginWith runs.
     */
    public void login() {
        repository.saveCredential(credential);

        view.showEmpty();

        subscription = repository.login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(userObserver());
    }

    public void loadVendor(String name) {
        view.showEmpty();

        subscription = repository.fetchVendor(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(vendorObserver());
    }

    public void loginWith(LoginCredential credential) {
        this.credential = credential;

        login();
    }
}
