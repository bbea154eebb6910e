/*
 * Returns a group-list presenter built by the group-list module around an interactor that is
 * obtained from its provider on each call. A null result throws instead of being returned.
 */
package app.di;

import javax.inject.Provider;
import presenter.GroupListPresenter;
import interactor.GroupListInteractor;
import dagger.internal.Preconditions;

public final class GroupListPresenterFactory implements Provider<GroupListPresenter> {
  private final GroupListModule module;

  private final Provider<GroupListInteractor> groupListInteractorProvider;

  public GroupListPresenterFactory(GroupListModule module, Provider<GroupListInteractor> groupListInteractorProvider) {
    this.module = module;
    this.groupListInteractorProvider = groupListInteractorProvider;
  }

  @Override
  public GroupListPresenter get() {
    // Resolving the interactor comes first, so a failure there propagates out unchanged and no
    // presenter is built. A null presenter raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGroupListPresenter(groupListInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupListPresenterFactory create(GroupListModule module, Provider<GroupListInteractor> groupListInteractorProvider) {
    return new GroupListPresenterFactory(module, groupListInteractorProvider);
  }
}
