package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Typed;
import io.reactivex.Single;
import retrofit2.Response;

import java.util.List;

/**
 * Creates, updates and deletes a notification (POST notifications, PUT and DELETE
 * notifications/{id}) and lists the notification types (GET notifications/types).
 * The notification is stored until the next request.
 */
public class NotificationRepository {
    private final ApiService apiService;

    private Notification notification;

    public NotificationRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Single<Response<Void>> deleteNotification() {
        return apiService.deleteNotification(notification);
    }

    public Single<List<Typed>> listNotifications() {
        return apiService.getTypes();
    }

    public Single<Notification> createNotification() {
        return apiService.addNotification(notification);
    }

    public Single<Notification> updateNotification() {
        return apiService.updateNotification(notification);
    }
}
