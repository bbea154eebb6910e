/*
 * Drives the settings screen's requests for server details, push notifications, model lists, app
 * info and logout. Each public method shows the empty state, runs one interactor request on the IO
 * scheduler, and delivers the result on the main thread to a callback that updates the ServerView.
 * Two fields carry state between calls. server is handed to the interactor before the FCM switch
 * and the server reload. fcmEnabled carries the requested switch direction to the callback that
 * reports it.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.AppInfoRequest;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import in.norvano.android.gpstracker.mvp.model.FcmSwitchData;
import in.norvano.android.gpstracker.mvp.model.LogoutData;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Server;

import java.util.List;

import api.ErrorHandlingCallback;
import io.reactivex.schedulers.Schedulers;
import interactor.SettingsInteractor;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Response;
import app.mvp.view.ServerView;

/**
 * Presenter for the settings screen. Every request replaces the single subscription field and is
 * also tracked in subscriptions, so dispose() cancels every call still running.
 */
public class SettingsPresenter {
    private final SettingsInteractor repository;
    private ServerView view;
    /**
     * Direction of the last switchFcm call, read when its reply arrives; a second switch before
     * the first reply arrives changes what the first reply reports.
     */
    private boolean fcmEnabled;
    private Disposable subscription;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Server given to setServer; passed to the interactor before the requests that act on it.
     */
    private Server server;


    public SettingsPresenter(SettingsInteractor repository) {
        this.repository = repository;
    }

    /**
     * Treats the attribute value as Base64 with default flags, decodes it to bytes, turns them
     * into a String with the platform charset, and shows it under the title "Attribute". A value
     * that is not valid Base64 makes decode throw inside handleSuccess.
     */
    private ErrorHandlingCallback<DeviceFuelReadingAttributeValue> attributeCallback() {
        return new ErrorHandlingCallback<DeviceFuelReadingAttributeValue>(view) {
            @Override
            public void handleSuccess(DeviceFuelReadingAttributeValue attributeValue) {
                view.showError("Attribute", new String(android.util.Base64.decode(
                        attributeValue.getValue(), android.util.Base64.DEFAULT)));
            }
        };
    }

    private ErrorHandlingCallback<List<ModelWithPort>> modelsCallback() {
        return new ErrorHandlingCallback<List<ModelWithPort>>(view) {
            @Override
            public void handleSuccess(List<ModelWithPort> modelWithPorts) {
                view.showModelsWithPort(modelWithPorts);
            }
        };
    }

    /**
     * The reply body is not read; the outcome shown depends only on fcmEnabled. When it is true,
     * the callback calls setFcmDisabled(false) and shows "Enabled successfully!"; when it is
     * false, the reverse.
     */
    private ErrorHandlingCallback<Response<Void>> fcmCallback() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> response) {
                if (fcmEnabled) {
                    view.setFcmDisabled(false);
                    view.showError("Success", "Enabled successfully!");
                } else {
                    view.setFcmDisabled(true);
                    view.showError("Success", "Disabled successfully!");
                }

            }
        };
    }

    /**
     * A successful logout only signals completion to the view.
     */
    private ErrorHandlingCallback<Response<Void>> logoutCallback() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> response) {
                view.onComplete();
            }
        };
    }

    /**
     * One callback type serves two displays: url true routes the text to showServerUrl, and false
     * routes it to showServerName.
     */
    private ErrorHandlingCallback<String> stringCallback(boolean url) {
        return new ErrorHandlingCallback<String>(view) {
            @Override
            public void handleSuccess(String value) {
                if (url) {
                    view.showServerUrl(value);
                } else {
                    view.showServerName(value);
                }

            }
        };
    }

    private ErrorHandlingCallback<Server> serverCallback() {
        return new ErrorHandlingCallback<Server>(view) {
            @Override
            public void handleSuccess(Server server) {
                view.showServerDetails(server);
            }
        };
    }

    /**
     * Used after a server update, so unlike serverCallback it also shows a success message.
     */
    private ErrorHandlingCallback<Server> serverUpdateCallback() {
        return new ErrorHandlingCallback<Server>(view) {
            @Override
            public void handleSuccess(Server server) {
                view.showServerUpdate(server);
                view.showError("Success", "Server updated successfully!");
            }
        };
    }

    private ErrorHandlingCallback<AppInfo> appInfoCallback() {
        return new ErrorHandlingCallback<AppInfo>(view) {
            @Override
            public void handleSuccess(AppInfo info) {
                view.showAppInfo(info);
            }
        };
    }

    public void attachView(ServerView view) {
        this.view = view;
    }

    /**
     * The attribute name, digit flag and readings all go to the interactor; the shown value is
     * whatever the interactor returns, decoded by attributeCallback.
     */
    public void fetchAttribute(String attributeName, boolean isDigit, List<DeviceFuelReading> readings) {
        view.showEmpty();
        subscription = repository.getFuelAttribute(attributeName, isDigit, readings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(attributeCallback());
        subscriptions.add(subscription);
    }

    public void fetchAppInfo(AppInfoRequest request) {
        view.showEmpty();
        subscription = repository.getAppInfo(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(appInfoCallback());
        subscriptions.add(subscription);
    }

    /**
     * The url flag does not change the request, only which view method receives the fetched text.
     */
    public void loadDeviceText(long deviceId, boolean url) {
        view.showEmpty();
        subscription = repository.getDeviceText(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(stringCallback(url));
        subscriptions.add(subscription);
    }

    public void fetchServers() {
        view.showEmpty();
        subscription = repository.getServer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(serverCallback());
        subscriptions.add(subscription);
    }

    public void fetchModels() {
        view.showEmpty();
        subscription = repository.getModels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(modelsCallback());
        subscriptions.add(subscription);
    }

    /**
     * The LogoutData is forwarded as it is; on success the view is told the flow is complete.
     */
    public void logout(LogoutData deviceId) {
        view.showEmpty();
        subscription = repository.logout(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(logoutCallback());
        subscriptions.add(subscription);
    }

    public void switchFcm(final String token, final boolean fcm) {
        // Records the direction before the request so fcmCallback can report it, and hands over
        // the stored server first. The payload inverts the flag: fcm true sends disable false
        // together with the token.
        fcmEnabled = fcm;
        repository.setServer(server);
        view.showEmpty();
        FcmSwitchData data = new FcmSwitchData();
        data.setDisable(!fcm);
        data.setToken(token);

        subscription = repository.switchFcm(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(fcmCallback());
        subscriptions.add(subscription);
    }

    /**
     * clear() disposes every tracked request, including the one in subscription, and leaves the
     * container usable for later requests.
     */
    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscriptions.clear();
    }

    /**
     * Storing a server immediately triggers reloadServer, so a view must already be attached.
     */
    public void setServer(Server server) {
        this.server = server;
        reloadServer();
    }

    /**
     * Sends the stored server to the interactor, then asks it to update; the result goes to
     * serverUpdateCallback.
     */
    public void reloadServer() {
        repository.setServer(server);
        view.showEmpty();
        subscription = repository.updateServer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(serverUpdateCallback());
        subscriptions.add(subscription);
    }
}
