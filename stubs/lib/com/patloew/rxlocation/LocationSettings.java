/*
 * Stand-in for RxLocation (com.patloew.rxlocation), written from the app's calls: checks that
 * location is switched on, here through Android's LocationManager.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

public class LocationSettings {

    private final RxLocation rxLocation;

    LocationSettings(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    /**
     * True when a provider that can serve the request is on. Play services would offer the user
     * a dialog to switch location on; there is no such dialog here, so false is answered and the
     * caller carries on without location.
     */
    public Single<Boolean> checkAndHandleResolution(final LocationRequest request) {
        Single<Boolean> check = Single.fromCallable(() -> {
            LocationManager manager = (LocationManager) rxLocation.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            return providerFor(manager, request) != null;
        });
        long timeout = rxLocation.getTimeoutMillis();
        return timeout > 0 ? check.timeout(timeout, TimeUnit.MILLISECONDS) : check;
    }

    /**
     * The provider for the request's priority, or null when neither GPS nor network is on.
     */
    static String providerFor(LocationManager manager, LocationRequest request) {
        if (manager == null) {
            return null;
        }
        boolean gps = isEnabled(manager, LocationManager.GPS_PROVIDER);
        boolean network = isEnabled(manager, LocationManager.NETWORK_PROVIDER);
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            return gps ? LocationManager.GPS_PROVIDER : network ? LocationManager.NETWORK_PROVIDER : null;
        }
        return network ? LocationManager.NETWORK_PROVIDER : gps ? LocationManager.GPS_PROVIDER : null;
    }

    private static boolean isEnabled(LocationManager manager, String provider) {
        try {
            return manager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
