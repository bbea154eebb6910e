/*
 * Holds one command and sends it through the API service, returning the server's answer as a
 * Single.
 */
package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Command;
import io.reactivex.Single;

/**
 * Repository that sends the stored command to its device.
 */
public class CommandInteractor {
    private final ApiService apiService;

    private Command command;

    public CommandInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    /**
     * Reads command when called, so setCommand must come first; a later setCommand replaces what
     * the next send uses.
     */
    public Single<Command> send() {
        return apiService.sendCommand(command);
    }
}
