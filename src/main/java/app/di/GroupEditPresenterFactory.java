/*
 * Creates a group-edit presenter by first resolving a group-edit interactor from its provider and
 * then letting the group-edit module wrap it. A null presenter is rejected with an exception.
 */
package app.di;

import javax.inject.Provider;
import presenter.GroupEditPresenter;
import interactor.GroupEditInteractor;
import dagger.internal.Preconditions;

public final class GroupEditPresenterFactory implements Provider<GroupEditPresenter> {
  private final GroupEditModule module;

  private final Provider<GroupEditInteractor> groupEditInteractorProvider;

  public GroupEditPresenterFactory(GroupEditModule module, Provider<GroupEditInteractor> groupEditInteractorProvider) {
    this.module = module;
    this.groupEditInteractorProvider = groupEditInteractorProvider;
  }

  @Override
  public GroupEditPresenter get() {
    // Every call asks the interactor provider again and builds a new presenter. Callers wanting
    // one shared presenter must hold on to the first result themselves.
    return Preconditions.checkNotNull(
        module.provideGroupEditPresenter(groupEditInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupEditPresenterFactory create(GroupEditModule module, Provider<GroupEditInteractor> groupEditInteractorProvider) {
    return new GroupEditPresenterFactory(module, groupEditInteractorProvider);
  }
}
