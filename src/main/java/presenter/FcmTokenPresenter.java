/*
 * Sends a changed push-notification token for the current user to the server. updateToken asks
 * FcmTokenUpdater whether an update is due. Only when it is does updateToken build the payload,
 * keep it in fcmData and call saveToken. saveToken hands the payload and user to the interactor
 * and subscribes, with results on the Android main thread. On success, the view gets the returned
 * user together with the payload that was sent.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.FCM_TOKEN_CLIENT_TYPE;
import in.norvano.android.gpstracker.mvp.model.FcmTokenData;
import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.FcmTokenUpdater;

import app.mvp.view.FcmTokenView;
import api.ErrorHandlingCallback;
import interactor.FcmTokenInteractor;

public class FcmTokenPresenter {

    private final FcmTokenInteractor repository;
    private FcmTokenView view;
    private io.reactivex.disposables.Disposable disposable;
    private User user;
    private FcmTokenUpdateData fcmData;

    public FcmTokenPresenter(FcmTokenInteractor repository) {
        this.repository = repository;
    }

    private ErrorHandlingCallback<User> createObserver() {
        return new ErrorHandlingCallback<User>(view) {
            @Override
            public void handleSuccess(User response) {
                // fcmData is read when the response arrives, so a later updateToken that passes
                // the check replaces what is shown here.
                view.showFcmTokenUpdate(response, fcmData);
            }
        };
    }

    public void setView(FcmTokenView view) {
        this.view = view;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void updateToken(com.google.gson.Gson context, String oldToken, String newToken) {
        FcmTokenData data = new FcmTokenData();
        // When the helper returns false, nothing is built or sent and fcmData keeps its earlier
        // value.
        if (FcmTokenUpdater.updateFcmDisabledState(context, user, newToken, oldToken, data)) {
            fcmData = new FcmTokenUpdateData();
            fcmData.setOldToken(oldToken);
            data.setToken(newToken);
            data.setApp("com.example.fleetapp");
            data.setType(FCM_TOKEN_CLIENT_TYPE.ANDROID);
            fcmData.setFcmTokenData(data);
            saveToken();
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sends whatever fcmData holds. If called on its own before any successful updateToken, it
     * passes null to the interactor.
     */
    public void saveToken() {
        repository.setUpdateData(fcmData);
        repository.setUser(user);
        view.showEmpty();
        disposable = repository.updateToken()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }
}
