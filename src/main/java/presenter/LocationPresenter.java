package presenter;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import java.util.concurrent.TimeUnit;

import app.mvp.view.LocationView;

/**
 * Streams device locations and passes them to the view while permission is granted.
 */
public class LocationPresenter {

    private LocationView view;
    private ib.a_2 disposable;
    private final LocationRequest request;
    private final RxLocation client;

    public LocationPresenter(RxLocation client) {
        this.client = client;
        // Sets a 20-second timeout on the client.
        client.b(20L, TimeUnit.SECONDS);
        request = LocationRequest
                .m0()
                .P1(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .N1(20000L);
    }

    // Address lookup is not implemented; always yields null.
    private fb.i_2<Address> toAddress(Location location) {
        return null;
    }

    private fb.i_2<Address> createAddressStream(boolean permissionGranted) {
        if (permissionGranted) {
            view.onLocationStart();
            return client.a()
                    .a(request)
                    .W(ac.a_2.b())
                    .I(hb.a_2.a())
                    .u(view::showLocation)
                    .x(location -> toAddress(location));
        } else {
            // Without permission the shared disposable is cleared and an empty stream is returned,
            // so tracking stops without error.
            disposable.d();
            view.onLocationStop();
            return fb.i_2.v();
        }
    }

    private static void logError(Throwable e) throws Exception {
        Log.e("LocationPresenter", "Error fetching location/address updates", e);
    }

    public void setView(LocationView view) {
        this.view = view;
        // A new container per view; startTracking needs setView first or it fails on null.
        disposable = new ib.a_2();
    }

    public void detach() {
        // The view reference is dropped before disposal.
        view = null;
        if (disposable != null && !disposable.o()) disposable.f();
    }

    public void startTracking() {
        disposable.c(client.c()
                .a(request)
                .c(permissionGranted -> createAddressStream(permissionGranted))
                .I(hb.a_2.a())
                .T(view::showAddress, throwable -> logError(throwable)));
    }
}
