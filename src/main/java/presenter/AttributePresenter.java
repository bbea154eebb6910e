/*
 * Loads a list of attributes from ReportModelItem for one scope (a user, a group or a device) and
 * hands it to the AttributeView through one of four show methods. A setUser, setGroup or setDevice
 * call resets all state first, so at most one scope is held at a time, and mode flags set
 * afterwards last until the next reset. load pushes the scope and flag to the repository, then
 * runs the query on the io scheduler and delivers the result on the Android main thread.
 * attachView must come before load, since load calls the view and builds the callback with it.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.AttributeView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import repository.ReportModelItem;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AttributePresenter {

    private ReportModelItem repository;

    private Disposable subscription;

    private AttributeView view;

    private User user;

    private boolean userCheck;

    private Device device;

    private Group group;

    private boolean attributesOnly = false;

    private boolean flagEnabled;

    public AttributePresenter(ReportModelItem repository) {
        this.repository = repository;
    }

    /**
     * Picks the view method by a fixed priority: attributesOnly wins over any scope, then user,
     * then group, then device. With none of them set, the list is dropped after hideProgress.
     */
    private ErrorHandlingCallback<List<Attribute>> attributesObserver() {
        return new ErrorHandlingCallback<List<Attribute>>(view) {
            @Override
            public void handleSuccess(List<Attribute> attributes) {
                view.hideProgress();
                if (attributesOnly) {
                    view.showAttributeValues(attributes);
                } else {
                    if (user != null) {
                        view.showAttributes(attributes);
                    } else {
                        if (group != null) {
                            view.showAttributeTypes(attributes);
                        } else {
                            if (device != null) {
                                view.showAttributeFilter(attributes);
                            }
                        }
                    }
                }
            }
        };
    }

    public void attachView(AttributeView view) {
        this.view = view;
    }

    /**
     * Ids are pushed only for the scopes that are set, and the others keep the 0L written by
     * reset. For example, after setGroup(g) the repository sees groupId g.getId() with userId and
     * deviceId 0.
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

        repository.setFlagEnabled(flagEnabled);

        view.showEmpty();
        // Disposing the earlier call before subscribing keeps an older result from reaching the
        // view after this one is requested.
        dispose();
        subscription = repository.attributes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(attributesObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void reset() {
        user = null;
        device = null;
        group = null;
        flagEnabled = false;

        userCheck = false;
        attributesOnly = false;

        repository.setPrivileged(false);
        repository.setFlagEnabled(flagEnabled);

        repository.setDeviceId(0L);
        repository.setGroupId(0L);
        repository.setUserId(0L);
    }

    /**
     * Call order matters: setDevice resets attributesOnly and flagEnabled to false, so setLoadAll
     * or setForceReload must follow it, not precede it.
     */
    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setAttributesOnly(boolean attributesOnly) {
        this.attributesOnly = attributesOnly;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * True lists every attribute the user may attach; false lists the user's own attributes.
     */
    public void setLoadAll(boolean loadAll) {
        setAttributesOnly(loadAll);
    }

    /**
     * Asks the server to refresh the list (the flag sent with the request).
     */
    public void setForceReload(boolean forceReload) {
        setFlagEnabled(forceReload);
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
