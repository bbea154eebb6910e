/*
 * Sends one Command through CommandInteractor and tells the EmptyView when the call succeeds.
 * setCommand stores the command, send hands it to the interactor and subscribes on the io
 * scheduler with the result on the Android main thread, and detachView cancels the call and drops
 * the view.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.EmptyView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Command;
import interactor.CommandInteractor;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommandSendPresenter {

    private CommandInteractor repository;

    private Disposable subscription;

    private EmptyView view;

    private Command command;

    public CommandSendPresenter(CommandInteractor repository) {
        this.repository = repository;
    }

    /**
     * Success is reported through view.showError with a "Success" title. Only handleSuccess is
     * overridden here.
     */
    private ErrorHandlingCallback<Command> sendObserver() {
        return new ErrorHandlingCallback<Command>(view) {
            @Override
            public void handleSuccess(Command data) {
                view.showError("Success", "Successfully send command to server!");
            }
        };
    }

    public void attachView(EmptyView view) {
        this.view = view;
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * The command must be set first, because send passes whatever is held to the interactor, null
     * included.
     */
    public void send() {
        repository.setCommand(command);

        view.showEmpty();

        subscription = repository.send()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(sendObserver());
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    /**
     * Stops the running call and forgets the view, when the screen goes away.
     */
    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        view = null;
    }
}
