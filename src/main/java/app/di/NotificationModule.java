package app.di;

import api.ApiService;
import presenter.NotificationPresenter;
import interactor.NotificationInteractor;

/**
 * Module for a single notification; the presenter depends on an interactor built from the API
 * service.
 */
public class NotificationModule {

  public NotificationModule() {
  }

  public NotificationPresenter provideNotificationPresenter(NotificationInteractor notificationInteractor) {
    return new NotificationPresenter(notificationInteractor);
  }


  public NotificationInteractor provideNotificationInteractor(ApiService apiService) {
    return new NotificationInteractor(apiService);
  }

}
