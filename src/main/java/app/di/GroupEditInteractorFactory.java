/*
 * Supplies a group-edit interactor by pulling an API service from its provider and passing it to
 * the group-edit module. A null result becomes an exception.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.GroupEditInteractor;
import dagger.internal.Preconditions;

public final class GroupEditInteractorFactory implements Provider<GroupEditInteractor> {
  private final GroupEditModule module;

  private final Provider<ApiService> apiServiceProvider;

  public GroupEditInteractorFactory(GroupEditModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GroupEditInteractor get() {
    // The group-edit module creates a new interactor per call, so each get() returns a separate
    // instance sharing only the API service the provider gives.
    return Preconditions.checkNotNull(
        module.provideGroupEditInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupEditInteractorFactory create(GroupEditModule module, Provider<ApiService> apiServiceProvider) {
    return new GroupEditInteractorFactory(module, apiServiceProvider);
  }
}
