/*
 * Creates, updates or deletes a single geofence through the interactor and reports each result on
 * the view. setGeofence must be called first, because each operation copies the held geofence into
 * the interactor. Each operation then blanks the view and subscribes on an io thread, with results
 * on the Android main thread. Create and update receive the server's geofence, while delete
 * receives the raw HTTP response and judges it by status code.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import app.mvp.view.GeofenceView;
import api.ErrorHandlingCallback;
import interactor.GeofenceEditInteractor;

public class GeofenceEditPresenter {

    private GeofenceEditInteractor repository;
    private GeofenceView view;
    private io.reactivex.disposables.Disposable disposable;
    private Geofence geofence;

    public GeofenceEditPresenter(GeofenceEditInteractor repository) {
        this.repository = repository;
    }

    private ErrorHandlingCallback<retrofit2.Response<Void>> deleteObserver() {
        return new ErrorHandlingCallback<retrofit2.Response<Void>>(view) {
            @Override
            public void handleSuccess(retrofit2.Response<Void> response) {
                // For example, 204 reports success with the held geofence and 200 shows nothing.
                // Any other code, such as 404, builds an error text from the response and shows it
                // as a Failure pair unless the text is blank.
                int httpCode = response.code();
                if (httpCode == 204) {
                    // geofence here is the presenter's field, the one that was sent, because the
                    // response carries no body.
                    view.showGeofenceUpdate(geofence);
                    view.showError("Success", "Geofence deleted successfully!");
                } else if (httpCode != 200) {
                    String message = ErrorHandlingCallback.buildErrorMessage(response);
                    if (EmptyUtils.isNotBlank(message))
                        view.showPair("Failure", message);
                }
            }
        };
    }

    private ErrorHandlingCallback<Geofence> createObserver() {
        return new ErrorHandlingCallback<Geofence>(view) {
            @Override
            public void handleSuccess(Geofence geofence) {
                // The parameter shadows the field, so the view gets the server's copy, not the one
                // held.
                view.showGeofence(geofence);
                view.showError("Success", "Geofence created successfully!");
            }
        };
    }

    private ErrorHandlingCallback<Geofence> updateObserver() {
        return new ErrorHandlingCallback<Geofence>(view) {
            @Override
            public void handleSuccess(Geofence geofence) {
                view.showGeofenceDelete(geofence);
                view.showError("Success", "Geofence updated successfully!");
            }
        };
    }

    public void setView(GeofenceView view) {
        this.view = view;
    }

    /**
     * Each operation overwrites disposable without disposing the previous subscription.
     */
    public void delete() {
        repository.setGeofence(geofence);
        view.showEmpty();
        disposable = repository.deleteGeofence()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(deleteObserver());
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void create() {
        repository.setGeofence(geofence);
        view.showEmpty();
        disposable = repository.createGeofence()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(createObserver());
    }

    public void update() {
        repository.setGeofence(geofence);
        view.showEmpty();
        disposable = repository.updateGeofence()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(updateObserver());
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }
}
