/*
 * Callbacks for a single Notification after load, update or delete, plus showTypedNotifications,
 * which takes a list of Typed entries instead.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Typed;

import java.util.List;

public interface NotificationView extends BaseView{
    void showNotification(Notification data);
    void showNotificationUpdate(Notification data);
    void showNotificationDelete(Notification data);
    void showTypedNotifications(List<Typed> data);

}
