/*
 * Stand-in for RxLocation (com.patloew.rxlocation), written from the app's calls. The real
 * library talks to Play services location, which these machines lack, so this one reads
 * Android's LocationManager.
 */
package com.patloew.rxlocation;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Entry point: location() streams fixes, settings() checks that location is switched on.
 */
public class RxLocation {

    private final Context context;
    private final FusedLocation fusedLocation;
    private final LocationSettings locationSettings;
    private long timeoutMillis = -1;

    public RxLocation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fusedLocation = new FusedLocation(this);
        this.locationSettings = new LocationSettings(this);
    }

    /**
     * How long the settings check may take before it fails with a TimeoutException; a
     * non-positive value means no limit.
     */
    public void setDefaultTimeout(long time, TimeUnit timeUnit) {
        this.timeoutMillis = timeUnit.toMillis(time);
    }

    public FusedLocation location() {
        return fusedLocation;
    }

    public LocationSettings settings() {
        return locationSettings;
    }

    Context getContext() {
        return context;
    }

    long getTimeoutMillis() {
        return timeoutMillis;
    }
}
