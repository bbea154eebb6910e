/*
 * Creates or updates one driver through the interactor and reports the outcome on the view.
 * setDriver must be called first, because save and update both copy the held driver into the
 * interactor. Each of them then blanks the view and subscribes on an io thread, with results on
 * the Android main thread. Each operation has its own success callback, which shows the returned
 * driver and a success message through showError; failures go to ErrorHandlingCallback.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Driver;

import app.mvp.view.DriverView;
import api.ErrorHandlingCallback;
import interactor.DriverEditInteractor;

public class DriverEditPresenter {

    private DriverEditInteractor repository;
    private DriverView view;
    private io.reactivex.disposables.Disposable disposable;
    private Driver driver;


    public DriverEditPresenter(DriverEditInteractor repository) {
        this.repository = repository;
    }

    /**
     * The parameter shadows the field, so the view gets the driver the server returned rather than
     * the one held.
     */
    private ErrorHandlingCallback<Driver> createDriverObserver() {
        return new ErrorHandlingCallback<Driver>(view) {
            @Override
            public void handleSuccess(Driver driver) {
                view.showDriver(driver);
                view.showError("Success", "Driver created successfully!");
            }
        };
    }

    private ErrorHandlingCallback<Driver> updateDriverObserver() {
        return new ErrorHandlingCallback<Driver>(view) {
            @Override
            public void handleSuccess(Driver driver) {
                view.showDriverUpdate(driver);
                view.showError("Success", "Driver updated successfully!");
            }
        };
    }

    public void setView(DriverView view) {
        this.view = view;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * The new subscription replaces the held one without disposing it, so dispose cancels only the
     * most recent save or update.
     */
    public void save() {
        repository.setDriver(driver);
        view.showEmpty();
        disposable = repository.createDriver()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createDriverObserver());
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void update() {
        repository.setDriver(driver);
        view.showEmpty();
        disposable = repository.updateDriver()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(updateDriverObserver());
    }
}
