/*
 * Supplies a command interactor by taking an API service from its provider and passing it to the
 * command-send module, so that a null result fails at once instead of being handed on.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.CommandInteractor;
import dagger.internal.Preconditions;

public final class CommandInteractorFactory implements Provider<CommandInteractor> {
  private final CommandSendModule module;

  private final Provider<ApiService> apiServiceProvider;

  public CommandInteractorFactory(CommandSendModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommandInteractor get() {
    // The API service provider is asked again on every call. Because the module builds a new
    // interactor each time, repeated get() calls return distinct interactors.
    return Preconditions.checkNotNull(
        module.provideCommandInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommandInteractorFactory create(CommandSendModule module, Provider<ApiService> apiServiceProvider) {
    return new CommandInteractorFactory(module, apiServiceProvider);
  }
}
