/*
 * Loads notifications from NotificationListRepository for one scope (a user, a group or a device)
 * and shows them on a NotificationListView. Each scope setter resets every field plus the
 * repository's ids, privilege and flag, so one scope is held at a time and the mode and refresh
 * flags must be set after it. load pushes the held scope and the flag, cancels the earlier call
 * and subscribes on the io scheduler, delivering on the Android main thread.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.NotificationListView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import repository.NotificationListRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class NotificationListPresenter {

    private NotificationListRepository repository;

    private Disposable subscription;

    private NotificationListView view;

    private User user;

    private boolean userCheck;

    private Device device;

    private Group group;

    private boolean notificationsOnly = false;

    private boolean flagEnabled;

    public NotificationListPresenter(NotificationListRepository repository) {
        this.repository = repository;
    }

    /**
     * notificationsOnly outranks any scope. Otherwise user, group and then device decide the view
     * method, and with none set the list is dropped without touching the view.
     */
    private ErrorHandlingCallback<List<Notification>> notificationsObserver() {
        return new ErrorHandlingCallback<List<Notification>>(view) {
            @Override
            public void handleSuccess(List<Notification> notifications) {
                if (notificationsOnly) {
                    view.showNotificationFilter(notifications);
                } else {
                    if (user != null) {
                        view.showNotificationHistory(notifications);
                    } else {
                        if (group != null) {
                            view.showNotifications(notifications);
                        } else {
                            if (device != null) {
                                view.showNotificationList(notifications);
                            }
                        }
                    }
                }
            }
        };
    }

    public void attachView(NotificationListView view) {
        this.view = view;
    }

    /**
     * For example, setGroup(g), then setForceReload(true), then load() sends groupId g.getId(),
     * userId and deviceId 0L from reset, and flagEnabled true.
     */
    public void load() {
        if (user != null) {
            if (userCheck) {
                userCheck = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userCheck);
            }
            repository.setUserId(user.getId());
        }

        if (device != null) {
            repository.setDeviceId(device.getId());
        }

        if (group != null) {
            repository.setGroupId(group.getId());
        }

        repository.setFlagEnabled(flagEnabled);

        // The view is cleared before the earlier call is cancelled and the new one starts, so it
        // stays empty until the new list arrives.
        view.showEmpty();
        dispose();
        subscription = repository.notifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(notificationsObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Writes privilege false, flag false and 0L for all three ids to the repository, so values
     * from a previous scope are not carried into the next load.
     */
    public void reset() {
        device = null;
        user = null;
        group = null;
        flagEnabled = false;

        userCheck = false;
        notificationsOnly = false;

        repository.setPrivileged(false);
        repository.setFlagEnabled(flagEnabled);

        repository.setDeviceId(0L);
        repository.setGroupId(0L);
        repository.setUserId(0L);
    }

    /**
     * Any setForceReload or setLoadAll call made before this is lost, because reset sets both
     * flags back to false.
     */
    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setNotificationsOnly(boolean notificationsOnly) {
        this.notificationsOnly = notificationsOnly;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * True lists every notification the user may attach (showNotificationFilter); false lists the
     * user's own notifications (showNotificationHistory).
     */
    public void setLoadAll(boolean loadAll) {
        setNotificationsOnly(loadAll);
    }

    /**
     * Asks the server to refresh the list (the flag sent with the request).
     */
    public void setForceReload(boolean forceReload) {
        setFlagEnabled(forceReload);
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
