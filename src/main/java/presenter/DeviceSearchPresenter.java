/*
 * Loads devices or device positions from DeviceSearchRepository and shows them on a DeviceView. It
 * also offers a search that returns an Observable to the caller. setUser and setDeviceIds reset
 * all state first, so listMode, userCheck and the sort fields must be set after them. load pushes
 * the user and device-id filters and subscribes to devices(), while loadPositions subscribes to
 * positions() with only the device ids. Work runs on the io scheduler and results arrive on the
 * Android main thread.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.DeviceView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import repository.DeviceSearchRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceSearchPresenter {

    private final DeviceSearchRepository repository;

    private Disposable subscription;

    private DeviceView view;

    private User user;

    private boolean userCheck;

    private List<Long> deviceIds;

    private List<String> uniqueIds;

    private String sortField;

    private String sortOrder;

    private SearchQuery query;

    private boolean listMode = false;

    public DeviceSearchPresenter(DeviceSearchRepository repository) {
        this.repository = repository;
    }

    private ErrorHandlingCallback<List<DeviceCumPosition>> positionsObserver() {
        return new ErrorHandlingCallback<List<DeviceCumPosition>>(view) {
            @Override
            public void handleSuccess(List<DeviceCumPosition> data) {
                view.showDevicePositions(data);
            }
        };
    }

    /**
     * Priority is listMode, then deviceIds, uniqueIds, user and query. For example, after
     * setDeviceIds(ids) with listMode off, the list goes to showDeviceFilter.
     */
    private ErrorHandlingCallback<List<Device>> devicesObserver() {
        return new ErrorHandlingCallback<List<Device>>(view) {
            @Override
            public void handleSuccess(List<Device> devices) {
                if (listMode) {
                    view.showDeviceSearch(devices);
                } else {
                    if (deviceIds != null) {
                        view.showDeviceFilter(devices);
                    } else {
                        if (uniqueIds != null) {
                            view.showDeviceStatus(devices);
                        } else {
                            if (user != null) {
                                view.showDeviceList(devices);
                            } else {
                                if (query != null) {
                                    view.showDeviceGroups(devices);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    public void attachView(DeviceView view) {
        this.view = view;
    }

    /**
     * Privilege and sort settings reach the repository only when a user is held and
     * setUserCheck(true) was called after setUser. userCheck is then replaced by the user's
     * privilege result, so a later load skips this block if the user is not privileged.
     */
    public void load() {
        if (user != null) {
            if (userCheck) {
                userCheck = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userCheck);
                repository.setSortField(sortField);
                repository.setSortOrder(sortOrder);
            }
            repository.setUserId(user.getId());
        }
        // deviceIds is sent on every load, null included.
        repository.setDeviceIds(deviceIds);

        view.showEmpty();
        dispose();
        subscription = repository.devices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(devicesObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Also clears the repository's user id, unique ids, privilege and device ids, but not its sort
     * field or order, which only load updates.
     */
    public void reset() {
        userCheck = false;
        listMode = false;
        user = null;
        deviceIds = null;
        uniqueIds = null;
        query = null;
        sortField = null;
        sortOrder = null;
        repository.setUserId(0L);
        repository.setUniqueIds(null);
        repository.setPrivileged(false);
        repository.setDeviceIds(null);
    }

    /**
     * The caller owns this subscription: nothing here stores or disposes it, so detachView does
     * not cancel a search.
     */
    public Observable<List<Device>> search(SearchQuery query) {
        return repository.search(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Must be called after setUser or setDeviceIds, since both reset it to false.
     */
    public void setUserCheck(boolean userCheck) {
        this.userCheck = userCheck;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        reset();
        this.deviceIds = deviceIds;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * Uses only deviceIds, not the user, so setDeviceIds should come first. Results go to
     * showDevicePositions whatever the mode.
     */
    public void loadPositions() {
        repository.setDeviceIds(deviceIds);
        view.showEmpty();
        dispose();
        subscription = repository.positions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(positionsObserver());
    }

    /**
     * True lists every device the user may attach (showDeviceSearch); false lists the user's own
     * devices (showDeviceList).
     */
    public void setLoadAll(boolean loadAll) {
        setListMode(loadAll);
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
