/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base), written from
 * the app's calls: tells whether Play services can be used.
 */
package com.google.android.gms.common;

import android.content.Context;

/**
 * The stand-ins in this build provide the Play services features the app uses, so they are
 * always available.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return ConnectionResult.SUCCESS;
    }
}
