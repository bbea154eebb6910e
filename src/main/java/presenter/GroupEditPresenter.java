package presenter;

import in.norvano.android.gpstracker.mvp.model.Group;

import app.mvp.view.GroupView;
import api.ErrorHandlingCallback;
import interactor.GroupEditInteractor;

/**
 * Presenter for creating, updating and deleting the group stored by setGroup.
 */
public class GroupEditPresenter {

    private GroupEditInteractor repository;
    private GroupView view;
    private ib.b_2 disposable;
    private Group group;

    public GroupEditPresenter(GroupEditInteractor repository) {
        this.repository = repository;
    }

    private ErrorHandlingCallback<ef.r_2<Void>> deleteObserver() {
        return new ErrorHandlingCallback<ef.r_2<Void>>(view) {
            @Override
            public void handleSuccess(ef.r_2<Void> response) {
                // Any successful response counts as a deletion; the HTTP code is not checked.
                view.showGroupDelete(group);
                view.showError("Success", "Group deleted successfully!");
            }
        };
    }

    private ErrorHandlingCallback<Group> createObserver() {
        return new ErrorHandlingCallback<Group>(view) {
            @Override
            public void handleSuccess(Group group) {
                // create success calls showGroupUpdate and update success calls showGroup.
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
                .I(hb.a_2.a())
                .W(ac.a_2.b())
                .X(deleteObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.o()) disposable.f();
    }

    public void create() {
        repository.setGroup(group);
        view.showEmpty();
        disposable = repository.createGroup()
                .I(hb.a_2.a())
                .W(ac.a_2.b())
                .X(createObserver());
    }

    public void update() {
        repository.setGroup(group);
        view.showEmpty();
        disposable = repository.updateGroup()
                .I(hb.a_2.a())
                .W(ac.a_2.b())
                .X(updateObserver());
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
