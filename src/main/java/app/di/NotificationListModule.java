package app.di;

import api.ApiService;
import presenter.NotificationListPresenter;
import interactor.NotificationListInteractor;

/**
 * Module for the notification list screen; the presenter needs the interactor, which needs the API
 * service.
 */
public class NotificationListModule {

  public NotificationListModule() {
  }

  public NotificationListPresenter provideNotificationListPresenter(NotificationListInteractor notificationListInteractor) {
    return new NotificationListPresenter(notificationListInteractor);
  }


  public NotificationListInteractor provideNotificationListInteractor(ApiService apiService) {
    return new NotificationListInteractor(apiService);
  }

}
