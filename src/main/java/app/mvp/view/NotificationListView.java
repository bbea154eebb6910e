/*
 * Callbacks that deliver Notification lists to a view as notifications, history, filter results or
 * a list; all four share one argument type.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Notification;

import java.util.List;

public interface NotificationListView extends BaseView{
    void showNotifications(List<Notification> data);
    void showNotificationHistory(List<Notification> data);
    void showNotificationFilter(List<Notification> data);
    void showNotificationList(List<Notification> data);

}
