/*
 * Describes how the notification screen is assembled: a NotificationRepository is built from the
 * API service, and a NotificationPresenter around that repository, each new per call.
 */
package app.di;

import api.ApiService;
import presenter.NotificationPresenter;
import repository.NotificationRepository;

public class NotificationModule {

  public NotificationModule() {
  }

  public NotificationPresenter provideNotificationPresenter(NotificationRepository notificationInteractor) {
    return new NotificationPresenter(notificationInteractor);
  }


  public NotificationRepository provideNotificationInteractor(ApiService apiService) {
    return new NotificationRepository(apiService);
  }

}
