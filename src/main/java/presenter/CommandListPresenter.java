/*
 * Loads commands from VehicleModel for a user, a group or a device and shows them on a
 * CommandView, picking the view method from the mode flag and the held scope. Scope setters reset
 * everything first, so one scope is held at a time, and commandsOnly and flag must be set after
 * the scope. load and loadForDevice both cancel the previous call and subscribe on the io
 * scheduler, delivering on the Android main thread; they differ in which repository query runs.
 * detachView also drops the view reference.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.CommandView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import interactor.VehicleModel;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CommandListPresenter {

    private VehicleModel repository;

    private Disposable subscription;

    private CommandView view;

    private User user;

    private boolean userCheck;

    private Device device;

    private Group group;

    private boolean commandsOnly = false;

    private boolean flag;

    public CommandListPresenter(VehicleModel repository) {
        this.repository = repository;
    }

    /**
     * Priority is commandsOnly, then user, group and device, and with nothing set the list is
     * ignored. After loadForDevice only device is held, so results go to showCommands.
     */
    private ErrorHandlingCallback<List<Command>> commandsObserver() {
        return new ErrorHandlingCallback<List<Command>>(view) {
            @Override
            public void handleSuccess(List<Command> commands) {
                if (commandsOnly) {
                    view.showCommandQueue(commands);
                } else {
                    if (user != null) {
                        view.showCommandResults(commands);
                    } else {
                        if (group != null) {
                            view.showCommandHistory(commands);
                        } else {
                            if (device != null) {
                                view.showCommands(commands);
                            }
                        }
                    }
                }
            }
        };
    }

    public void attachView(CommandView view) {
        this.view = view;
    }

    /**
     * Only set scopes push ids, and the rest stay at the 0L from reset. The refresh flag is sent
     * on every load and is false unless setFlag or setForceReload ran after the last reset.
     */
    public void load() {
        if (user != null) {
            if (userCheck) {
                userCheck = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userCheck);
            }
            repository.setUserId(user.getId());
        }

        if (device != null) {
            repository.setDeviceId(device.getId());
        }

        if (group != null) {
            repository.setGroupId(group.getId());
        }

        repository.setFlag(flag);

        view.showEmpty();
        dispose();
        subscription = repository.commands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(commandsObserver());
    }

    /**
     * Combines setDevice with a load. reset clears any user, group, flags and repository ids, then
     * only the device id is sent, and the deviceCommands query is used instead of commands.
     * Passing null fails at device.getId().
     */
    public void loadForDevice(Device device) {
        reset();
        this.device = device;

        repository.setDeviceId(device.getId());

        view.showEmpty();
        dispose();
        subscription = repository.deviceCommands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(commandsObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Clears the local fields and also zeroes every id, the privilege and the flag on the
     * repository, so the effect reaches beyond this presenter's own fields.
     */
    public void reset() {
        user = null;
        device = null;
        group = null;
        flag = false;

        userCheck = false;
        commandsOnly = false;

        repository.setPrivileged(false);
        repository.setFlag(flag);

        repository.setDeviceId(0L);
        repository.setGroupId(0L);
        repository.setUserId(0L);
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setCommandsOnly(boolean commandsOnly) {
        this.commandsOnly = commandsOnly;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * Stops the running call and forgets the view, when the screen goes away.
     */
    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Once view is null, load and loadForDevice need a fresh attachView before use, because
        // both call the view directly.
        view = null;
    }

    /**
     * True lists every command the user may attach (showCommandQueue); false lists the user's own
     * commands (showCommandResults).
     */
    public void setLoadAll(boolean loadAll) {
        setCommandsOnly(loadAll);
    }

    /**
     * Asks the server to refresh the list (the refresh flag).
     */
    public void setForceReload(boolean forceReload) {
        setFlag(forceReload);
    }
}
