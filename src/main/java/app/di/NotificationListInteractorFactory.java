/*
 * Provides a NotificationListRepository: get() fetches an API service from its provider, passes it
 * to the notification-list module's provideNotificationListInteractor, and rejects a null return.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import repository.NotificationListRepository;
import dagger.internal.Preconditions;

public final class NotificationListInteractorFactory implements Provider<NotificationListRepository> {
  private final NotificationListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NotificationListInteractorFactory(NotificationListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationListRepository get() {
    // A fresh repository is constructed per call by the module, and the API service provider is
    // queried each time, because this factory caches nothing.
    return Preconditions.checkNotNull(
        module.provideNotificationListInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationListInteractorFactory create(NotificationListModule module, Provider<ApiService> apiServiceProvider) {
    return new NotificationListInteractorFactory(module, apiServiceProvider);
  }
}
