/*
 * Provides a group-list interactor by fetching an API service from its provider and delegating
 * construction to the group-list module, so that null never escapes get().
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.GroupListInteractor;
import dagger.internal.Preconditions;

public final class GroupListInteractorFactory implements Provider<GroupListInteractor> {
  private final GroupListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public GroupListInteractorFactory(GroupListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GroupListInteractor get() {
    // The module makes a new GroupListInteractor each time, so repeated get() calls return
    // different interactors, each wrapping whatever API service the provider supplied.
    return Preconditions.checkNotNull(
        module.provideGroupListInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupListInteractorFactory create(GroupListModule module, Provider<ApiService> apiServiceProvider) {
    return new GroupListInteractorFactory(module, apiServiceProvider);
  }
}
