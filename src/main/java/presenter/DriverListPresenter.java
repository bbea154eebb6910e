/*
 * Loads a driver list filtered by user, device or group and sends it to one of four view methods.
 * setUser, setDevice and setGroup each call reset first, so only one filter is in force at a time.
 * pastOnly and active are set afterwards and last until the next reset. loadDrivers copies the
 * filters into the interactor, cancels the previous request and subscribes again, with results on
 * the Android main thread. attachView, setLoadAll, load and detachView wrap the other methods
 * under those names.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.List;

import app.mvp.view.DriverListView;
import api.ErrorHandlingCallback;
import interactor.DriverListInteractor;

public class DriverListPresenter {

    private DriverListInteractor repository;
    private DriverListView view;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * pastOnly picks the search view, userNeedsCheck governs the privilege lookup, and active is
     * passed straight through to the interactor.
     */
    private boolean pastOnly = false, userNeedsCheck, active;
    private Device device;
    private Group group;
    private User user;


    public DriverListPresenter(DriverListInteractor repository) {
        this.repository = repository;
    }


    private ErrorHandlingCallback<List<Driver>> createObserver() {
        return new ErrorHandlingCallback<List<Driver>>(view) {
            @Override
            public void handleSuccess(List<Driver> drivers) {
                // pastOnly is checked before the filters, so with it set even a user-filtered load
                // goes to showDriverSearch. With no filter and pastOnly false, the result is not
                // shown at all.
                if (pastOnly) {
                    view.showDriverSearch(drivers);
                } else if (user != null) {
                    view.showDriverFilter(drivers);
                } else if (group != null) {
                    view.showDrivers(drivers);
                } else if (device != null) {
                    view.showDriverList(drivers);
                }
            }
        };
    }

    public void setView(DriverListView view) {
        this.view = view;
    }

    public void loadDrivers() {
        if (user != null) {
            // When the flag is set, it is overwritten by the privilege result, and the interactor
            // receives that same result.
            if (userNeedsCheck) {
                userNeedsCheck = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userNeedsCheck);
            }
            repository.setUserId(user.getId());
        }
        if (device != null) repository.setDeviceId(device.getId());
        if (group != null) repository.setGroupId(group.getId());
        repository.setActive(active);
        view.showEmpty();
        dispose();
        disposable = repository.getDrivers()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Clears the local filters and writes neutral values (false and 0) into the interactor. This
     * is needed because loadDrivers pushes only the ids that are set and would otherwise leave
     * stale ones behind.
     */
    public void reset() {
        user = null;
        device = null;
        group = null;
        active = false;
        userNeedsCheck = false;
        pastOnly = false;
        repository.setPrivileged(false);
        repository.setActive(active);
        repository.setDeviceId(0L);
        repository.setGroupId(0L);
        repository.setUserId(0L);
    }

    public void setDevice(Device device) {
        // reset runs before the field is set, so it also clears pastOnly and active; set those
        // after this call.
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setPastOnly(boolean pastOnly) {
        this.pastOnly = pastOnly;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void attachView(DriverListView view) {
        setView(view);
    }

    /**
     * True lists every driver the user may attach (showDriverSearch); false lists the user's own
     * drivers (showDriverFilter).
     */
    public void setLoadAll(boolean loadAll) {
        // For example, setLoadAll(true) sets pastOnly, so the next load ends in showDriverSearch.
        setPastOnly(loadAll);
    }

    /**
     * Driver lists are always fetched afresh, so there is nothing to force.
     */
    public void setForceReload(boolean forceReload) {
    }

    public void load() {
        loadDrivers();
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        // Only the subscription is cancelled; the view reference is kept.
        dispose();
    }
}
