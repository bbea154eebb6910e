/*
 * Supplies a NotificationRepository by taking an API service from its provider and calling the
 * notification module's provideNotificationInteractor, with a null check on the result.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import repository.NotificationRepository;
import dagger.internal.Preconditions;

public final class NotificationInteractorFactory implements Provider<NotificationRepository> {
  private final NotificationModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NotificationInteractorFactory(NotificationModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    // The module builds a new NotificationRepository on every call, so each get() returns a
    // distinct repository. Null would trigger a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNotificationInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationInteractorFactory create(NotificationModule module, Provider<ApiService> apiServiceProvider) {
    return new NotificationInteractorFactory(module, apiServiceProvider);
  }
}
