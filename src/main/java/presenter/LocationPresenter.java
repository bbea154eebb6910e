/*
 * Streams high-accuracy device locations to a view and subscribes for addresses derived from them.
 * setView must come before startTracking, because it creates the CompositeDisposable that holds
 * the subscription. startTracking first runs the location-settings check. If the check passes,
 * updates are requested and each location is shown and then mapped to an address; if it fails, the
 * view is told that tracking stopped. detach drops the view and disposes the composite.
 */
package presenter;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import java.util.concurrent.TimeUnit;

import app.mvp.view.LocationView;

public class LocationPresenter {

    private LocationView view;
    private io.reactivex.disposables.CompositeDisposable disposable;
    private final LocationRequest request;
    private final RxLocation client;

    public LocationPresenter(RxLocation client) {
        this.client = client;
        // Location calls with no result within 20 seconds time out, and updates are requested
        // about every 20000 ms.
        client.setDefaultTimeout(20L, TimeUnit.SECONDS);
        request = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(20000L);
    }

    // Address lookup is not implemented; always yields null.
    private io.reactivex.Observable<Address> toAddress(Location location) {
        return null;
    }

    private io.reactivex.Observable<Address> createAddressStream(boolean permissionGranted) {
        if (permissionGranted) {
            // Called when the stream is built, before any update arrives.
            view.onLocationStart();
            return client.location()
                    .updates(request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(view::showLocation)
                    .flatMap(location -> toAddress(location));
        } else {
            // clear cancels the earlier subscriptions but, unlike dispose, keeps the composite
            // usable.
            disposable.clear();
            view.onLocationStop();
            return io.reactivex.Observable.empty();
        }
    }

    /**
     * Declared to throw so that it fits the error-consumer lambda in startTracking.
     */
    private static void logError(Throwable e) throws Exception {
        Log.e("LocationPresenter", "Error fetching location/address updates", e);
    }

    public void setView(LocationView view) {
        this.view = view;
        // A new composite is made for each view, because one disposed by detach immediately
        // disposes anything added to it later.
        disposable = new io.reactivex.disposables.CompositeDisposable();
    }

    public void detach() {
        view = null;
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void startTracking() {
        // Errors from the settings check or from either stream are logged instead of reaching the
        // view.
        disposable.add(client.settings()
                .checkAndHandleResolution(request)
                .flatMapObservable(permissionGranted -> createAddressStream(permissionGranted))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(view::showAddress, throwable -> logError(throwable)));
    }
}
