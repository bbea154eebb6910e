/*
 * Loads groups for a user in one of two modes and sends the list to showGroups or showGroupList.
 * setUser resets the state first. loadForUser (user mode) and reload (all mode) each set the mode,
 * push the user id, cancel the previous request and subscribe, with results on the Android main
 * thread. loadAll and loadAttached are aliases for reload and loadForUser.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.List;

import app.mvp.view.GroupListView;
import api.ErrorHandlingCallback;
import interactor.GroupListInteractor;

public class GroupListPresenter {

    private GroupListInteractor repository;
    private GroupListView view;
    private io.reactivex.disposables.Disposable disposable;
    private boolean userMode = false, userChecked;
    private User user;

    public GroupListPresenter(GroupListInteractor repository) {
        this.repository = repository;
    }


    private ErrorHandlingCallback<List<Group>> createObserver() {
        // The mode is copied when the request starts, so switching mode before an older response
        // arrives cannot send that response to the wrong view method.
        final boolean mode = userMode;
        return new ErrorHandlingCallback<List<Group>>(view) {
            @Override
            public void handleSuccess(List<Group> groups) {
                if (mode) {
                    view.showGroups(groups);
                } else {
                    view.showGroupList(groups);
                }
            }
        };
    }

    public void setView(GroupListView view) {
        this.view = view;
    }

    public void loadForUser() {
        userMode = true;
        // Without a user, the interactor keeps its previous id, which reset sets to 0.
        if (user != null) {
            if (userChecked) {
                userChecked = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userChecked);
            }
            repository.setUserId(user.getId());
        }
        view.showEmpty();
        dispose();
        disposable = repository.getGroups()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void reload() {
        userMode = false;
        // Unlike loadForUser, this uses user without a null check, so setUser with a non-null user
        // must come first.
        repository.setUserId(user.getId());
        view.showEmpty();
        dispose();
        disposable = repository.getGroups()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Only clears state; it does not cancel a running request.
     */
    public void reset() {
        userChecked = false;
        userMode = false;
        user = null;
        repository.setUserId(0L);
        repository.setPrivileged(false);
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void attachView(GroupListView view) {
        setView(view);
    }

    /**
     * Lists every group the set user may attach (showGroupList).
     */
    public void loadAll() {
        reload();
    }

    /**
     * Lists the set user's own groups (showGroups).
     */
    public void loadAttached() {
        loadForUser();
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
