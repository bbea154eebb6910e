/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: prepares the maps classes before use.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * The stand-in's factories need nothing loaded from Play services, so initialising checks the
 * context and always succeeds.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return ConnectionResult.SUCCESS;
    }
}
