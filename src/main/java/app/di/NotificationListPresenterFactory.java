/*
 * Builds a notification-list presenter by getting a NotificationListRepository from the provider
 * stored as notificationListInteractorProvider and handing it to the notification-list module. The
 * module creates a new presenter each time, and a null result is converted into an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.NotificationListPresenter;
import repository.NotificationListRepository;
import dagger.internal.Preconditions;

public final class NotificationListPresenterFactory implements Provider<NotificationListPresenter> {
  private final NotificationListModule module;

  private final Provider<NotificationListRepository> notificationListInteractorProvider;

  public NotificationListPresenterFactory(NotificationListModule module, Provider<NotificationListRepository> notificationListInteractorProvider) {
    this.module = module;
    this.notificationListInteractorProvider = notificationListInteractorProvider;
  }

  @Override
  public NotificationListPresenter get() {
    // The repository is resolved before the presenter is constructed, so an exception from the
    // repository provider exits get() without creating a presenter. A null presenter throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideNotificationListPresenter(notificationListInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationListPresenterFactory create(NotificationListModule module, Provider<NotificationListRepository> notificationListInteractorProvider) {
    return new NotificationListPresenterFactory(module, notificationListInteractorProvider);
  }
}
