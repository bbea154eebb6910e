/*
 * Runs device operations for a live-share screen. Each public method shows the view's empty state,
 * then starts one interactor request on the IO scheduler, with results delivered on the Android
 * main thread. The result goes to one of several ErrorHandlingCallback factories that push it to
 * the view. Operations on the current device first hand the device stored by setDevice to the
 * interactor, so setDevice must come before them, and attachView must come before every request.
 * Each started request is kept both in subscription and in the disposables container, so dispose
 * or detachView cancels all of them.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.ChangeDeviceOwner;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import in.norvano.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import api.ErrorHandlingCallback;
import io.reactivex.schedulers.Schedulers;
import interactor.DeviceInteractor;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Response;
import app.mvp.view.LiveShareView;

public class DevicePresenter {
    /**
     * Interactor that makes the calls; some of its methods act on a device given to it through
     * setDevice rather than on an argument.
     */
    private DeviceInteractor repository;
    private LiveShareView view;
    /**
     * Most recently started request; every earlier one is still held by disposables.
     */
    private Disposable subscription;
    /**
     * Holds every request started here; clear() disposes them and leaves the container usable, so
     * new requests can be started after dispose.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Device the device-scoped requests act on; null until setDevice is called, in which case
     * updateAccumulators fails on device.getId().
     */
    private Device device;

    public DevicePresenter(DeviceInteractor repository) {
        this.repository = repository;
    }

    /**
     * Handles a delete that answers with a raw Response. A 204 shows the stored device and a
     * success message, and a 200 shows nothing. Any other code builds a message from the response
     * and shows it only when it is not blank; for example, a 403 whose built message is blank
     * shows nothing.
     */
    private ErrorHandlingCallback<Response<Void>> deleteCallback() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> apiResponse) {
                int code = apiResponse.code();
                if (code == 204) {
                    view.showDeviceInfo(device);
                    view.showError("Success", "Device deleted successfully!");
                } else if (code != 200) {
                    String message = ErrorHandlingCallback.buildErrorMessage(apiResponse);
                    if (EmptyUtils.isNotBlank(message)) {
                        view.showPair("Failure", message);
                    }
                }
            }
        };
    }


    /**
     * Shows the device returned after clearing history as a track, then a success message.
     */
    private ErrorHandlingCallback<Device> historyCallback() {
        return new ErrorHandlingCallback<Device>(view) {
            @Override
            public void handleSuccess(Device device) {
                view.showDeviceTrack(device);
                view.showError("Success", "History deleted successfully!");

            }
        };
    }

    /**
     * Reports the parking mode the server returned rather than the one requested: the returned
     * device's parkingMode attribute picks " Enabled " or " Disabled ", giving for example
     * "Parking Mode Enabled successfully!".
     */
    private ErrorHandlingCallback<Device> parkingCallback() {
        return new ErrorHandlingCallback<Device>(view) {
            @Override
            public void handleSuccess(Device device) {
                view.showDeviceStatusUpdate(device);
                String status = device.getBoolean("parkingMode") ? " Enabled " : " Disabled ";
                view.showError("Success", "Parking Mode" + status + "successfully!");
            }
        };
    }

    /**
     * Passes a fetched device to the settings display; no message is shown.
     */
    private ErrorHandlingCallback<Device> deviceCallback() {
        return new ErrorHandlingCallback<Device>(view) {
            @Override
            public void handleSuccess(Device device) {
                view.showDeviceSettings(device);
            }
        };
    }

    /**
     * Shared by the update-style requests (attributes, expiration, fuel, owner, refresh): shows
     * the returned device as a track plus one generic success message, so the message does not say
     * which change was made.
     */
    private ErrorHandlingCallback<Device> updateCallback() {
        return new ErrorHandlingCallback<Device>(view) {
            @Override
            public void handleSuccess(Device device) {
                view.showDeviceTrack(device);
                view.showError("Success", "Device updated successfully!");
            }
        };
    }


    /**
     * The response is not inspected here, unlike in deleteCallback; every successful delivery
     * shows the same message.
     */
    private ErrorHandlingCallback<Response<Void>> accumulatorCallback() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> deviceUpdate) {
                view.showError("Success", "Device accumulators updated successfully!");
            }
        };
    }

    /**
     * Must be called before any request method, since each one calls view.showEmpty() and builds
     * its callback from the current view.
     */
    public void attachView(LiveShareView view) {
        this.view = view;
    }

    public void deleteDevice() {
        // The stored device is handed to the interactor before the call is built, because
        // deleteDevice takes no argument.
        repository.setDevice(device);

        view.showEmpty();
        // subscribeOn runs the request on an IO thread wherever it sits in the chain, while
        // observeOn moves the result to the main thread so the callback can touch the view.
        subscription = repository.deleteDevice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(deleteCallback());
        disposables.add(subscription);
    }

    public void clearHistory() {
        repository.setDevice(device);
        view.showEmpty();
        subscription = repository.deleteHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(historyCallback());
        disposables.add(subscription);
    }

    /**
     * Sends the request as given, without handing over the stored device, so it does not depend on
     * setDevice.
     */
    public void updateAttributes(DeviceGenericAttributeUpdates request) {
        view.showEmpty();
        subscription = repository.updateAttributes(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateCallback());
        disposables.add(subscription);
    }

    public void extendExpiration(ExpirationExtendRequest request) {
        view.showEmpty();
        subscription = repository.extendExpiration(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateCallback());
        disposables.add(subscription);
    }

    /**
     * The live-share response goes straight to showLiveShare; the callback is built inline because
     * no other request uses it.
     */
    public void shareLocation(LiveLocationShareRequest request) {
        view.showEmpty();
        subscription = repository.shareLiveLocation(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ErrorHandlingCallback<LiveLocationShareResponse>(view) {
                    @Override
                    protected void handleSuccess(LiveLocationShareResponse response) {
                        view.showLiveShare(response);
                    }
                });
        disposables.add(subscription);
    }

    /**
     * clear() disposes every tracked request, including the one in subscription; the view stays
     * attached, unlike in detachView.
     */
    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        disposables.clear();
    }

    /**
     * The requested flag is only sent; the message shown comes from the device the server returns.
     */
    public void setParkingMode(boolean parkingMode) {
        view.showEmpty();
        repository.setDevice(device);

        subscription = repository.setParkingMode(parkingMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(parkingCallback());
        disposables.add(subscription);
    }

    public void fetchDevice() {
        // Reloads the stored device through the interactor and shows it in the settings view.
        repository.setDevice(device);
        view.showEmpty();
        subscription = repository.getDevice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(deviceCallback());
        disposables.add(subscription);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Unlike fetchDevice, the result goes to updateCallback, so a refresh shows the track and the
     * "Device updated" message.
     */
    public void refreshDevice() {
        repository.setDevice(device);
        view.showEmpty();
        subscription = repository.updateDevice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateCallback());
        disposables.add(subscription);
    }


    public void updateAccumulators(Double distance, Long hours) {
        // Builds the accumulator payload from the stored device's id and the two values; for
        // example, device id 7 with distance 1250.0 and hours 36 sends id 7 with those totals. The
        // values reach the setters as they are given.
        DeviceAccumulators accumulators = new DeviceAccumulators();
        accumulators.setDeviceId(device.getId());
        accumulators.setTotalDistance(distance);
        accumulators.setHours(hours);

        view.showEmpty();
        repository.setDevice(device);


        subscription = repository.updateAccumulators(accumulators)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(accumulatorCallback());
        disposables.add(subscription);
    }

    /**
     * Takes the device as an argument, so the stored device is neither used nor replaced here.
     */
    public void updateFuelAttribute(Device device, DeviceFuelReadingsAttribute readingsAttribute) {
        view.showEmpty();

        subscription = repository.updateFuelAttribute(device, readingsAttribute)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateCallback());
        disposables.add(subscription);
    }

    public void changeOwner(ChangeDeviceOwner newOwner) {
        view.showEmpty();
        subscription = repository.changeOwner(newOwner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateCallback());
        disposables.add(subscription);
    }

    /**
     * Stops the running call and forgets the view, when the screen goes away.
     */
    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        disposables.clear();
        // Cleared after disposal, so any later request method fails on view until attachView is
        // called again.
        view = null;
    }
}
