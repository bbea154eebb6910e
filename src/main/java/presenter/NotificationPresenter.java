/*
 * Creates, updates, deletes and lists notifications through NotificationRepository and reports
 * each result on a NotificationView. create, update and delete hand the held notification to the
 * repository first, so setNotification must precede them, while load needs no notification. Each
 * call subscribes on the io scheduler and delivers on the Android main thread. The new Disposable
 * replaces the stored one, which dispose cancels.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.NotificationView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Typed;
import repository.NotificationRepository;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class NotificationPresenter {

    private NotificationRepository repository;

    private Disposable subscription;

    private NotificationView view;

    private Notification notification;

    public NotificationPresenter(NotificationRepository repository) {
        this.repository = repository;
    }

    /**
     * The delete response has no body, so the view is given the notification held in the
     * presenter, read when the response arrives. A setNotification call in between changes which
     * one is reported.
     */
    private ErrorHandlingCallback<Response<Void>> deleteObserver() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> response) {
                view.showNotificationDelete(notification);

                view.showError("Success", "Notification deleted successfully!");
            }
        };
    }

    private ErrorHandlingCallback<List<Typed>> listObserver() {
        return new ErrorHandlingCallback<List<Typed>>(view) {
            @Override
            public void handleSuccess(List<Typed> data) {
                view.showTypedNotifications(data);
            }
        };
    }

    /**
     * Shows the notification returned by the repository rather than the one that was sent, then a
     * success message through showError.
     */
    private ErrorHandlingCallback<Notification> createObserver() {
        return new ErrorHandlingCallback<Notification>(view) {
            @Override
            public void handleSuccess(Notification data) {
                view.showNotification(data);

                view.showError("Success", "Notification created successfully!");
            }
        };
    }

    /**
     * The parameter shadows the field, so the view gets the updated notification from the response
     * rather than the held one.
     */
    private ErrorHandlingCallback<Notification> updateObserver() {
        return new ErrorHandlingCallback<Notification>(view) {
            @Override
            public void handleSuccess(Notification notification) {
                view.showNotificationUpdate(notification);

                view.showError("Success", "Notification updated successfully!");
            }
        };
    }

    public void attachView(NotificationView view) {
        this.view = view;
    }

    /**
     * repository.setNotification runs before showEmpty and before the request, so the repository
     * acts on the notification held at call time.
     */
    public void delete() {
        repository.setNotification(notification);

        view.showEmpty();

        subscription = repository.deleteNotification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(deleteObserver());
    }

    /**
     * Reads nothing from the held notification, so no setNotification call is needed first.
     */
    public void load() {
        view.showEmpty();

        subscription = repository.listNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void create() {
        repository.setNotification(notification);

        view.showEmpty();

        subscription = repository.createNotification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver());
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void update() {
        repository.setNotification(notification);

        view.showEmpty();

        subscription = repository.updateNotification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updateObserver());
    }
}
