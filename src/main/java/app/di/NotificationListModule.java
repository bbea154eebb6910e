/*
 * Sets out how the notification-list feature is built. provideNotificationListInteractor creates a
 * NotificationListRepository from the API service, and provideNotificationListPresenter wraps that
 * repository in a new presenter.
 */
package app.di;

import api.ApiService;
import presenter.NotificationListPresenter;
import repository.NotificationListRepository;

public class NotificationListModule {

  public NotificationListModule() {
  }

  public NotificationListPresenter provideNotificationListPresenter(NotificationListRepository notificationListInteractor) {
    return new NotificationListPresenter(notificationListInteractor);
  }


  public NotificationListRepository provideNotificationListInteractor(ApiService apiService) {
    return new NotificationListRepository(apiService);
  }

}
