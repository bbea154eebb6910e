/*
 * Returns a notification presenter by obtaining a NotificationRepository from its provider and
 * passing it to the notification module's provideNotificationPresenter. Dagger's precondition
 * turns a null result into an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.NotificationPresenter;
import repository.NotificationRepository;
import dagger.internal.Preconditions;

public final class NotificationPresenterFactory implements Provider<NotificationPresenter> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationInteractorProvider;

  public NotificationPresenterFactory(NotificationModule module, Provider<NotificationRepository> notificationInteractorProvider) {
    this.module = module;
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  @Override
  public NotificationPresenter get() {
    // The repository provider is asked on every call, and the module builds a new presenter each
    // time, so no two get() calls share a presenter.
    return Preconditions.checkNotNull(
        module.provideNotificationPresenter(notificationInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationPresenterFactory create(NotificationModule module, Provider<NotificationRepository> notificationInteractorProvider) {
    return new NotificationPresenterFactory(module, notificationInteractorProvider);
  }
}
