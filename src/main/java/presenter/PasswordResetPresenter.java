/*
 * Changes the current user's password through PasswordResetInteractor and reports the outcome on a
 * UserInfoView. setUser and setResetData store the inputs, and resetPassword hands them to the
 * interactor before it subscribes on the io scheduler, delivering on the Android main thread.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.UserInfoView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.ResetOwnPasswordData;
import in.norvano.android.gpstracker.mvp.model.User;
import interactor.PasswordResetInteractor;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PasswordResetPresenter {

    private PasswordResetInteractor repository;

    private Disposable subscription;

    private UserInfoView view;

    private ResetOwnPasswordData resetData;

    private User user;

    public PasswordResetPresenter(PasswordResetInteractor repository) {
        this.repository = repository;
    }

    /**
     * On success a message comes first, through showError with a "Success" title, followed by the
     * profile of the User the interactor returned.
     */
    private ErrorHandlingCallback<User> passwordObserver() {
        return new ErrorHandlingCallback<User>(view) {
            @Override
            public void handleSuccess(User data) {
                view.showError("Success", "Password updated successfully.");

                view.showUserProfile(data);
            }
        };
    }

    public void attachView(UserInfoView view) {
        this.view = view;
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Both inputs are passed exactly as held, null included, so set them first. They are pushed
     * before the request is made.
     */
    public void resetPassword() {
        repository.setUser(user);
        repository.setResetData(resetData);

        view.showEmpty();

        subscription = repository.resetPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(passwordObserver());
    }
}
