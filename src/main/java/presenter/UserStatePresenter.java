/*
 * Loads a user's devices state and shows it, with fullReload deciding whether the device-position
 * list is shown too. loadUserState passes the stored user and the flag to the interactor, cancels
 * any earlier request, and delivers the reply on the main thread.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;

import api.ErrorHandlingCallback;
import io.reactivex.schedulers.Schedulers;
import interactor.UserStateInteractor;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.mvp.view.UserDevicesView;

public class UserStatePresenter {
    private final UserStateInteractor repository;
    private Disposable subscription;
    private UserDevicesView view;
    private User user;
    private boolean fullReload;


    public UserStatePresenter(UserStateInteractor repository) {
        this.repository = repository;
    }

    public void attachView(UserDevicesView view) {
        this.view = view;
    }

    /**
     * Settings and the full state are always shown; the device-position list is shown only when
     * fullReload is false, read when the reply arrives.
     */
    private ErrorHandlingCallback<UserDevicesState> stateCallback() {
        return new ErrorHandlingCallback<UserDevicesState>(view) {
            @Override
            public void handleSuccess(UserDevicesState state) {
                view.showServer(state.getSettings());
                if (!fullReload) {
                    view.showDeviceCumPositions(state.getDeviceCumPositionList());
                }

                view.showUserDevices(state);
            }
        };
    }

    public void loadUserState() {
        repository.setUser(user);
        repository.setFullReload(fullReload);

        view.showEmpty();
        // Disposed after the interactor is configured but before the new request replaces the
        // field.
        dispose();
        subscription = repository.getUserState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(stateCallback());
    }


    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void setFullReload(boolean fullReload) {
        this.fullReload = fullReload;
    }

    public void onStart() {
    }

    /**
     * Stores the user and loads at once, using the current fullReload value.
     */
    public void setUserAndLoad(User user) {
        this.user = user;
        loadUserState();
    }
}
