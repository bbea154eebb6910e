/*
 * Loads geofences filtered by user, device or group and sends the list to one of four view
 * methods. setUser, setDevice and setGroup each reset first, so only one filter applies at a time,
 * and pastOnly and active must be set after that. loadGeofences pushes the filters to the
 * interactor, cancels the earlier request and subscribes, with results on the Android main thread.
 * detachView also drops the view, so a later load needs attachView or setView again.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.List;

import app.mvp.view.GeofenceListView;
import api.ErrorHandlingCallback;
import interactor.GeofenceListInteractor;

public class GeofenceListPresenter {

    private GeofenceListInteractor repository;
    private GeofenceListView view;
    private io.reactivex.disposables.Disposable disposable;
    private boolean pastOnly = false, userNeedsCheck, active;
    private Device device;
    private Group group;
    private User user;

    public GeofenceListPresenter(GeofenceListInteractor repository) {
        this.repository = repository;
    }


    private ErrorHandlingCallback<List<Geofence>> createObserver() {
        return new ErrorHandlingCallback<List<Geofence>>(view) {
            @Override
            public void handleSuccess(List<Geofence> geofences) {
                // pastOnly is checked before the filters, so with it set every result goes to
                // showGeofences whatever filter is active. With no filter and pastOnly false, the
                // result is dropped.
                if (pastOnly) {
                    view.showGeofences(geofences);
                } else if (user != null) {
                    view.showGeofenceFilter(geofences);
                } else if (group != null) {
                    view.showGeofenceSearch(geofences);
                } else if (device != null) {
                    view.showGeofenceList(geofences);
                }
            }
        };
    }

    public void setView(GeofenceListView view) {
        this.view = view;
    }

    public void loadGeofences() {
        if (user != null) {
            // When the flag is set, it is replaced by the privilege result, and that result is
            // also sent to the interactor.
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
        // Without this cancel, an older response could arrive after the new one and overwrite it.
        dispose();
        disposable = repository.getGeofences()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Stops a pending load and forgets the view, so nothing calls back into a closed screen.
     */
    public void detachView() {
        dispose();
        // After this, a load started without first setting a new view throws at view.showEmpty.
        view = null;
    }

    /**
     * Writes neutral values into the interactor because loadGeofences pushes only the ids that are
     * set.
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

    public void attachView(GeofenceListView view) {
        setView(view);
    }

    /**
     * True lists every geofence the user may attach (showGeofenceFilter); false lists the user's
     * own geofences (showGeofences).
     */
    public void setLoadAll(boolean loadAll) {
        // The flag is inverted. setLoadAll(true) clears pastOnly, so a user-filtered load ends in
        // showGeofenceFilter. setLoadAll(false) sets it, and the result goes to showGeofences.
        setPastOnly(!loadAll);
    }

    /**
     * Geofence lists are always fetched afresh, so there is nothing to force.
     */
    public void setForceReload(boolean forceReload) {
    }

    public void load() {
        loadGeofences();
    }
}
