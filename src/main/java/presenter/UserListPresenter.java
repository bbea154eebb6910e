/*
 * Loads lists of users and passes each list to one of four view methods, chosen by which filter is
 * set when the reply arrives. Each load method shows the empty state, disposes the previous
 * request and starts a new one, so only one list request runs at a time. setUser and setDevice
 * clear all filters before setting their own, so user and device are never set together.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.USER_TYPE;
import in.norvano.android.gpstracker.mvp.model.User;

import java.util.List;

import api.ErrorHandlingCallback;
import io.reactivex.schedulers.Schedulers;
import interactor.UserListInteractor;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.mvp.view.UserListView;

public class UserListPresenter {
    private UserListInteractor repository;
    private UserListView view;
    private Disposable subscription;
    private User user;
    private Device device;
    private SearchQuery query;

    public UserListPresenter(UserListInteractor repository) {
        this.repository = repository;
    }

    /**
     * Checks the filters in order when the reply arrives: a set user sends the list to showUsers,
     * else a set device sends it to showUserList, else a set query sends it to showUserFilter,
     * else it goes to showUserSearch.
     */
    private ErrorHandlingCallback<List<User>> usersCallback() {
        return new ErrorHandlingCallback<List<User>>(view) {
            @Override
            public void handleSuccess(List<User> users) {
                if (user != null) {
                    view.showUsers(users);
                } else if (device != null) {
                    view.showUserList(users);
                } else if (query != null) {
                    view.showUserFilter(users);
                } else {
                    view.showUserSearch(users);
                }
            }
        };
    }

    public void attachView(UserListView view) {
        this.view = view;
    }


    /**
     * Keeps whatever filter is set, so the reply is routed by it; loadAll clears the filters
     * first.
     */
    public void loadUsersByType(USER_TYPE type) {
        view.showEmpty();
        // Cancels the previous list request so that its reply is not delivered after this one
        // starts.
        dispose();
        subscription = repository.getUsersByType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(usersCallback());
    }

    public void loadDeviceUsers(Device device) {
        // Sets the device filter, clearing the others, so the reply goes to showUserList.
        setDevice(device);
        view.showEmpty();
        dispose();
        subscription = repository.getDeviceUsers(device.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(usersCallback());
    }

    public void loadOwnedUsers() {
        // Needs setUser first: it reads the stored user's id and throws if no user is set.
        repository.setUserId(user.getId());
        view.showEmpty();
        dispose();
        subscription = repository.getUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(usersCallback());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Resets the repository's user id to 0 as well as the three local filters.
     */
    public void clearFilters() {
        user = null;
        device = null;
        query = null;
        repository.setUserId(0l);
    }

    /**
     * Not tracked by this presenter: the caller subscribes to the returned Observable and must
     * dispose it.
     */
    public Observable<List<User>> searchUsers(SearchQuery query) {
        return repository.searchUsers(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    public void setDevice(Device device) {
        clearFilters();
        this.device = device;
    }

    public void setUser(User user) {
        clearFilters();
        this.user = user;
    }

    /**
     * Lists the users of the given type with no filter set, so they go to showUserSearch.
     */
    public void loadAll(USER_TYPE type) {
        clearFilters();
        loadUsersByType(type);
    }

    /**
     * Lists the set user's own users (showUsers).
     */
    public void loadAttached() {
        loadOwnedUsers();
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
