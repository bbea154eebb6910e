/*
 * Creates, updates or deletes one group through the interactor and reports each outcome on the
 * view. setGroup must be called first, because every operation copies the held group into the
 * interactor. Every operation then blanks the view and subscribes on an io thread, with results on
 * the Android main thread. Create and update pass on the server's group, while delete gets a
 * response without a body.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Group;

import app.mvp.view.GroupView;
import api.ErrorHandlingCallback;
import interactor.GroupEditInteractor;

public class GroupEditPresenter {

    private GroupEditInteractor repository;
    private GroupView view;
    private io.reactivex.disposables.Disposable disposable;
    private Group group;

    public GroupEditPresenter(GroupEditInteractor repository) {
        this.repository = repository;
    }

    private ErrorHandlingCallback<retrofit2.Response<Void>> deleteObserver() {
        return new ErrorHandlingCallback<retrofit2.Response<Void>>(view) {
            // The response status is not read here. Reaching this handler is reported as success,
            // using the held group because the response has no body.
            @Override
            public void handleSuccess(retrofit2.Response<Void> response) {
                view.showGroupDelete(group);
                view.showError("Success", "Group deleted successfully!");
            }
        };
    }

    private ErrorHandlingCallback<Group> createObserver() {
        return new ErrorHandlingCallback<Group>(view) {
            // The parameter shadows the field, so the view receives the group returned by the
            // server.
            @Override
            public void handleSuccess(Group group) {
                view.showGroupUpdate(group);
                view.showError("Success", "Group created successfully!");
            }
        };
    }

    private ErrorHandlingCallback<Group> updateObserver() {
        return new ErrorHandlingCallback<Group>(view) {
            @Override
            public void handleSuccess(Group group) {
                view.showGroup(group);
                view.showError("Success", "Group updated successfully!");
            }
        };
    }

    public void setView(GroupView view) {
        this.view = view;
    }

    public void delete() {
        repository.setGroup(group);
        view.showEmpty();
        disposable = repository.deleteGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(deleteObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * disposable is overwritten without disposing the previous subscription, so dispose cancels
     * only the latest operation.
     */
    public void create() {
        repository.setGroup(group);
        view.showEmpty();
        disposable = repository.createGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void update() {
        repository.setGroup(group);
        view.showEmpty();
        disposable = repository.updateGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(updateObserver());
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
