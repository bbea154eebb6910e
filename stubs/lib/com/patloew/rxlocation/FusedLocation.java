/*
 * Stand-in for RxLocation (com.patloew.rxlocation), written from the app's calls: location
 * updates, here from Android's LocationManager.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;

public class FusedLocation {

    private final RxLocation rxLocation;

    FusedLocation(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    /**
     * Emits each fix the chosen provider reports, at the request's interval, until disposed.
     * High accuracy asks the GPS provider when it is on, other priorities the network provider
     * when it is on; otherwise whichever of the two is on. With neither on, or without
     * permission, the stream fails.
     */
    public Observable<Location> updates(final LocationRequest request) {
        return Observable.create(emitter -> {
            final LocationManager manager = (LocationManager) rxLocation.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            String provider = LocationSettings.providerFor(manager, request);
            if (provider == null) {
                emitter.onError(new IllegalStateException("No location provider is enabled"));
                return;
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, request.getInterval(), 0F, listener,
                    Looper.getMainLooper());
            emitter.setCancellable(() -> manager.removeUpdates(listener));
        });
    }
}
