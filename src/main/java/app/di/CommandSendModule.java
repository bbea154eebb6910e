/*
 * Sets out how the command-send screen is assembled: an interactor is built from the API service,
 * and the presenter from that interactor. Each method creates a new object per call.
 */
package app.di;

import api.ApiService;
import presenter.CommandSendPresenter;
import interactor.CommandInteractor;

public class CommandSendModule {

  public CommandSendModule() {
  }

  public CommandSendPresenter provideCommandSendPresenter(CommandInteractor commandInteractor) {
    return new CommandSendPresenter(commandInteractor);
  }

  public CommandInteractor provideCommandInteractor(ApiService apiService) {
    return new CommandInteractor(apiService);
  }

}
