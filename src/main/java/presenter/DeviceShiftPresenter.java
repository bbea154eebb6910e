/*
 * Loads device shifts for a user, for a device or for neither, and sends the result to one of four
 * view methods. Callers set the filter fields and then call loadShifts. loadShifts copies the
 * filters into the interactor, cancels any earlier request and subscribes again, with results
 * delivered on the Android main thread. reset clears both the local filters and the interactor's
 * copies.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceShift;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.util.List;

import app.mvp.view.DeviceShiftView;
import api.ErrorHandlingCallback;
import interactor.DeviceShiftInteractor;

public class DeviceShiftPresenter {

    private DeviceShiftInteractor repository;
    private DeviceShiftView view;
    private io.reactivex.disposables.Disposable disposable;
    private User user;
    private Device device;
    private boolean showAll, pastOnly;
    private org.joda.time.DateTime fromDate, toDate;

    public DeviceShiftPresenter(DeviceShiftInteractor repository) {
        this.repository = repository;
    }


    private ErrorHandlingCallback<List<DeviceShift>> createObserver() {
        return new ErrorHandlingCallback<List<DeviceShift>>(view) {
            @Override
            public void handleSuccess(List<DeviceShift> shifts) {
                // The routing is read when the result arrives, not when the request starts. A user
                // takes priority over a device, and showAll picks between the two user views.
                if (user != null) {
                    if (showAll) view.showShifts(shifts);
                    else view.showShiftList(shifts);
                } else if (device != null) {
                    view.showShiftHistory(shifts);
                } else {
                    view.showShiftDetails(shifts);
                }
                // This runs after the list has been handed to the view, so an empty result shows
                // both the empty list and the message.
                if (EmptyUtils.isEmptyCollection(shifts)) {
                    view.showMessage("No shift data found!");
                }
            }
        };
    }

    public void setView(DeviceShiftView view) {
        this.view = view;
    }

    public void loadShifts() {
        // Ids are pushed only when set. With no user, the interactor keeps whatever id it already
        // held, which reset sets to 0.
        if (user != null) {
            repository.setUserId(user.getId());
        }
        if (device != null) {
            repository.setDeviceId(device.getId());
        }
        repository.setShowAll(showAll);
        repository.setPastOnly(pastOnly);
        repository.setDateRange(fromDate, toDate);
        view.showEmpty();
        // Cancelling before resubscribing stops an older, slower response from overwriting the new
        // one.
        dispose();
        disposable = repository.getShifts()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void reset() {
        user = null;
        device = null;
        fromDate = null;
        toDate = null;
        showAll = false;
        pastOnly = false;
        // 0 is the id written when no user or device applies.
        repository.setUserId(0L);
        repository.setDeviceId(0L);
        repository.setShowAll(showAll);
        repository.setDateRange(fromDate, toDate);
        repository.setPastOnly(pastOnly);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setFromDate(org.joda.time.DateTime fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(org.joda.time.DateTime toDate) {
        this.toDate = toDate;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
