/*
 * Loads points transactions from ServiceModel, filtered by user, device, date range, types and
 * statuses, and shows them on a PointsView. The setters only store values. load copies them all to
 * the repository, cancels the earlier call and subscribes on the io scheduler, delivering on the
 * Android main thread. reset clears both the fields and the repository's copies.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.PointsView;
import io.reactivex.schedulers.Schedulers;
import org.joda.time.DateTime;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.PointsTransaction;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import interactor.ServiceModel;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PointsTransactionPresenter {

    private ServiceModel repository;

    private Disposable subscription;

    private boolean userCheck;

    private PointsView view;

    private User user;

    private Device device;

    private DateTime startDate;

    private DateTime endDate;

    private List<String> types;

    private List<String> statuses;

    public PointsTransactionPresenter(ServiceModel repository) {
        this.repository = repository;
    }

    /**
     * There are four outcomes. A user with userCheck true goes to showPointsTransactions and a
     * user without it to showPointsHistory; a device with no user goes to showPointsFilter, and
     * anything else to showPointsSummary.
     */
    private ErrorHandlingCallback<List<PointsTransaction>> transactionsObserver() {
        return new ErrorHandlingCallback<List<PointsTransaction>>(view) {
            @Override
            public void handleSuccess(List<PointsTransaction> data) {
                if (user != null) {
                    if (userCheck) {
                        view.showPointsTransactions(data);
                    } else {
                        view.showPointsHistory(data);
                    }
                } else {
                    if (device != null) {
                        view.showPointsFilter(data);
                    } else {
                        view.showPointsSummary(data);
                    }
                }

                // The empty check runs after the list is shown, so an empty result still reaches
                // the view and then also gets the message.
                if (EmptyUtils.isEmptyCollection(data)) {
                    view.showMessage("No Point Transaction data found!");
                }
            }
        };
    }

    public void attachView(PointsView view) {
        this.view = view;
    }

    /**
     * User and device ids are sent only when held. Privilege, dates, types and statuses are sent
     * every time, null included, so a filter left unset since reset goes out as null.
     */
    public void load() {
        if (user != null) {
            repository.setUserId(user.getId());
        }

        if (device != null) {
            repository.setDeviceId(device.getId());
        }

        repository.setPrivileged(userCheck);
        repository.setDates(startDate, endDate);
        repository.setTypes(types);
        repository.setStatuses(statuses);

        dispose();
        view.showEmpty();
        subscription = repository.points()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(transactionsObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Needed to drop a previous user or device, because setUser does not clear device and load
     * leaves the repository's ids unchanged for null fields.
     */
    public void reset() {
        user = null;
        device = null;
        startDate = null;
        endDate = null;
        userCheck = false;
        types = null;
        statuses = null;

        repository.setUserId(0L);
        repository.setDeviceId(0L);
        repository.setPrivileged(userCheck);
        repository.setDates(startDate, endDate);
        repository.setTypes(types);
        repository.setStatuses(statuses);
    }

    public void setUserCheck(boolean userCheck) {
        this.userCheck = userCheck;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }

    /**
     * This setUser does not call reset, so earlier filters and userCheck stay in place.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
