/*
 * Creates the command-send presenter by first getting a command interactor from its provider and
 * then letting the command-send module wrap it. The dependency chain therefore runs from the API
 * service through the interactor to the presenter.
 */
package app.di;

import javax.inject.Provider;
import presenter.CommandSendPresenter;
import interactor.CommandInteractor;
import dagger.internal.Preconditions;

public final class CommandSendPresenterFactory implements Provider<CommandSendPresenter> {
  private final CommandSendModule module;

  private final Provider<CommandInteractor> commandInteractorProvider;

  public CommandSendPresenterFactory(CommandSendModule module, Provider<CommandInteractor> commandInteractorProvider) {
    this.module = module;
    this.commandInteractorProvider = commandInteractorProvider;
  }

  @Override
  public CommandSendPresenter get() {
    // The module returns a new presenter on each call, so every get() yields a distinct presenter
    // around whatever interactor the provider supplies. A null presenter would throw instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideCommandSendPresenter(commandInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandSendPresenterFactory create(CommandSendModule module, Provider<CommandInteractor> commandInteractorProvider) {
    return new CommandSendPresenterFactory(module, commandInteractorProvider);
  }
}
