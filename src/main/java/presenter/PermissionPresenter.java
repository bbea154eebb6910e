/*
 * Attaches or removes a Permission through PermissionRepository and updates a PermissionView with
 * the result. Both flows share one permission field: attachPermission and removePermission store
 * it and start the request, and the success callbacks read it again to tell the view which
 * permission changed. Requests run on the io scheduler and report on the Android main thread.
 * link, unlink and prepare forward to attachPermission, removePermission and clearPermission.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.PermissionView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Permission;
import repository.PermissionRepository;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PermissionPresenter {

    private PermissionRepository repository;

    private Disposable subscription;

    private PermissionView view;

    private Permission permission;

    public PermissionPresenter(PermissionRepository repository) {
        this.repository = repository;
    }

    /**
     * The response carries no body, so the view is told about the permission held when the
     * response lands. A clearPermission or another attach in between changes what is shown.
     */
    private ErrorHandlingCallback<Response<Void>> detachObserver() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> response) {
                view.hideProgress();

                view.showPermission(permission);

                view.showPermissionName("Permission removed successfully!");
            }
        };
    }

    /**
     * Follows the same pattern as removal, but the held permission goes to showPermissionUpdate
     * and the message reports an attach.
     */
    private ErrorHandlingCallback<Response<Void>> attachObserver() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> response) {
                view.hideProgress();

                view.showPermissionUpdate(permission);

                view.showPermissionName("Permission attached successfully!");
            }
        };
    }


    public void attachView(PermissionView view) {
        this.view = view;
    }

    /**
     * A permission must be held and the view attached before this runs. Right after
     * clearPermission, null is handed to the repository.
     */
    public void detach() {
        repository.setPermission(permission);

        view.showEmpty();

        subscription = repository.detach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(detachObserver());
    }

    public void removePermission(Permission permission) {
        this.permission = permission;
        detach();
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void attach() {
        repository.setPermission(permission);

        view.showEmpty();

        subscription = repository.attach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(attachObserver());
    }

    public void clearPermission() {
        permission = null;
    }

    public void attachPermission(Permission permission) {
        this.permission = permission;

        attach();
    }

    /**
     * Clears the held permission before a new attach flow starts.
     */
    public void prepare() {
        clearPermission();
    }

    /**
     * Links the permission's property to its owner (attachPermission).
     */
    public void link(Permission permission) {
        attachPermission(permission);
    }

    /**
     * Unlinks the permission's property from its owner (removePermission).
     */
    public void unlink(Permission permission) {
        removePermission(permission);
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
